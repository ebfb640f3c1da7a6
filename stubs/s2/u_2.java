/*
 * Stand-in for the billing library's SkuDetailsParams: the product ids and their type ("subs"),
 * made with a builder (c() = newBuilder).
 */
package s2;

import java.util.ArrayList;
import java.util.List;

public class u_2 {

    private final List<String> skus;
    private final String type;

    private u_2(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public List<String> getSkus() {
        return skus;
    }

    public String getType() {
        return type;
    }

    public static class a_2 {
        private List<String> skus = new ArrayList<>();
        private String type;

        /** setSkusList */
        public a_2 b(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        /** setType */
        public a_2 c(String type) {
            this.type = type;
            return this;
        }

        /** build */
        public u_2 a() {
            return new u_2(skus, type);
        }
    }
}
