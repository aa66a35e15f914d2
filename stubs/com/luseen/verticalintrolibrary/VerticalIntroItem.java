// Stand-in for the VerticalIntro library (not served by any registry): one page of an intro.
package com.luseen.verticalintrolibrary;

public class VerticalIntroItem {
    private int backgroundColor;
    private int image;
    private String title;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final VerticalIntroItem item = new VerticalIntroItem();

        /** A colour resource id. */
        public Builder backgroundColor(int backgroundColor) {
            item.backgroundColor = backgroundColor;
            return this;
        }

        /** A drawable resource id. */
        public Builder image(int image) {
            item.image = image;
            return this;
        }

        public Builder title(String title) {
            item.title = title;
            return this;
        }

        public VerticalIntroItem build() {
            return item;
        }
    }
}
