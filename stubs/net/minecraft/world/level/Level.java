// Stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    public final boolean isClientSide;
    public long gameTime;
    protected final List<Player> players = new ArrayList<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final Set<BlockPos> updated = new HashSet<>();

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public List<? extends Player> players() { return players; }
    public void addFreshEntity(Player player) { players.add(player); }
    public long getGameTime() { return gameTime; }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Only records the position for ExampleHost's tick; states and flags are ignored.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { updated.add(pos); }

    /**
     * Players only, matched by feet position, not by hitbox as in the game.
     */
    public <T extends Player> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return players.stream().filter(p -> type.isInstance(p) && box.contains(p.position())).map(type::cast).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players.stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity be = getBlockEntity(pos);
        return be == null ? null : capability.getCapability(be, context);
    }
}
