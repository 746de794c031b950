// Stand-in.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    private final Window window = new Window();
    private final User user;
    /**
     * Set by tests here; the game counts it each second.
     */
    public int fps;

    public Minecraft(User user, int fps) {
        this.user = user;
        this.fps = fps;
        window.setFramerateLimit(options.framerateLimit().get());
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public User getUser() { return user; }
    public Window getWindow() { return window; }
    public int getFps() { return fps; }
}
