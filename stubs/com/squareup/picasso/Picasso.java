// Stand-in for Picasso: get() is the one shared loader, load(link) starts a request for that link.
package com.squareup.picasso;

public class Picasso {
    public static Picasso instance;

    public static Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(String link) {
        return new RequestCreator(link);
    }
}
