/* Stand-in for the video player library's AudioAttributes and their Builder. */
package t5;

public final class d_2 {
    public final int contentType;

    private d_2(int contentType) {
        this.contentType = contentType;
    }

    public static final class b_2 {
        private int contentType;

        public b_2 b(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public d_2 a() {
            return new d_2(contentType);
        }
    }
}
