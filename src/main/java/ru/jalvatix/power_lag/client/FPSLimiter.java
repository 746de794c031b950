/*
 * Lowers the client window's frame-rate cap below the frame rate measured when limiting first
 * starts, and `disable` puts back the cap from the game's options.
 */
package ru.jalvatix.power_lag.client;

import net.minecraft.client.Minecraft;

public class FPSLimiter {

    public static int finalFps = 60;
    public static boolean active = false;
    public static int fps = 60;

    public static void setLimit(int penalty) {
        // Measure the baseline only on the first call, so later penalties subtract from the
        // original rate, not an already lowered one; e.g. 120 measured, penalty 30 gives 90.
        if (!active) fps = Minecraft.getInstance().getFps();
        active = true;
        // Floors the cap at 5, e.g. a baseline of 20 with penalty 40 gives 5.
        finalFps = Math.max(5, fps - penalty);
        Minecraft.getInstance().getWindow().setFramerateLimit(finalFps);
    }

    public static boolean isActive() {
        return active;
    }

    public static int getFinalFps() {
        return finalFps;
    }

    public static void disable() {
        active = false;
        Minecraft.getInstance().getWindow().setFramerateLimit(Minecraft.getInstance().options.framerateLimit().get());
    }
}
