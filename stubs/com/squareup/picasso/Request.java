// Stand-in for Picasso's request data (a name no caller spells): resize(width, height) resizes, a 0 keeps the aspect ratio.
package com.squareup.picasso;

public class Request {
    public int width;
    public int height;

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
