/*
 * Penalty entry: its own id, the target player's UUID, and an amount.
 */
package ru.jalvatix.power_lag.server;

import java.util.UUID;

public record FpsSource(UUID id, UUID player, int value) {}
