// Stand-in for Picasso's request data (a name no caller spells): a(width, height) resizes, a 0 keeps the aspect ratio.
package com.squareup.picasso;

public class Request {
    public int width;
    public int height;

    public void a(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
