/*
 * Generator settings: shared FPS drain, scan radius, and per-tick energy rate.
 */
package ru.jalvatix.power_lag.block;

public record FpsGeneratorType(int fpsDrainPerBlock, int radius, int energyPerFps) {
}
