/*
 * The template data of a push (moe_template_meta): template name, card id and widget id
 * ("" and -1 when absent).
 */
package payload;

import org.json.JSONObject;

public class TemplateMeta {
    private final String name;
    private final int cardId;
    private final int widgetId;

    private TemplateMeta(String name, int cardId, int widgetId) {
        this.name = name;
        this.cardId = cardId;
        this.widgetId = widgetId;
    }

    public static TemplateMeta fromJson(JSONObject json) {
        return new TemplateMeta(json.optString("templateName", ""), json.optInt("cardId", -1),
                json.optInt("widgetId", -1));
    }

    public String getName() {
        return name;
    }

    public int getCardId() {
        return cardId;
    }

    public int getWidgetId() {
        return widgetId;
    }
}
