// Stand-in.
package com.mojang.blaze3d.platform;

public class Window {
    private int framerateLimit;

    public void setFramerateLimit(int limit) { framerateLimit = limit; }
    public int getFramerateLimit() { return framerateLimit; }
}
