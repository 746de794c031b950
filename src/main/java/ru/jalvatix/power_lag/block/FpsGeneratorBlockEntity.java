/*
 * Server-side state of one generator. Every 20 of its ticks, it lists the server players within
 * its radius and banks energy for each of them. It then submits to FpsManager a drain split evenly
 * among those players. The target list is also sent to clients in the update tag so the renderer
 * can draw beams. Energy and targets are both saved to NBT, and energy is exposed through
 * getEnergy.
 */
package ru.jalvatix.power_lag.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

import ru.jalvatix.power_lag.PowerLag;
import ru.jalvatix.power_lag.server.FpsManager;
import ru.jalvatix.power_lag.server.FpsSource;

public class FpsGeneratorBlockEntity extends BlockEntity {
    /**
     * Not saved, so the 20-tick phase restarts whenever the block entity is recreated.
     */
    private int tickCounter = 0;
    /**
     * Capacity 100000, with at most 1000 received and 1000 extracted per call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(100_000, 1000, 1000);

    /**
     * Players found by the last scan; the client renderer reads the synced copy.
     */
    private final List<UUID> targetPlayers = new ArrayList<>();

    public FpsGeneratorBlockEntity(BlockPos pos, BlockState blockState) {
        super(PowerLag.FPS_GENERATOR_BE.get(), pos, blockState);
    }

    public void serverTick() {
        // Skips the client and any block without a registered type, so such a block never scans or
        // drains.
        if (level == null || level.isClientSide) return;

        Block block = getBlockState().getBlock();
        FpsGeneratorType type = FpsGeneratorTypes.get(block);
        if (type == null) return;

        tickCounter++;
        if (tickCounter % 20 != 0) return;

        // Targets are refreshed first so the split in applyEffect uses the current player count.
        updateTargets(type);
        applyEffect(type);
    }

    public List<UUID> getTargetPlayers() {
        return targetPlayers;
    }

    private void updateTargets(FpsGeneratorType type) {
        targetPlayers.clear();
        // The block's unit cube grown by radius on every side; radius 16 gives a 33-block cube.
        AABB box = new AABB(worldPosition).inflate(type.radius());
        List<ServerPlayer> players = level.getEntitiesOfClass(ServerPlayer.class, box);

        for (ServerPlayer player : players) {
            targetPlayers.add(player.getUUID());
            // Each player adds energyPerFps * 20, e.g. 5 * 20 = 100 per scan, clamped by capacity
            // and the 1000-per-call limit.
            energyStorage.receiveEnergy(type.energyPerFps() * 20, false);
            setChanged();
        }
        // Called even when no one is in range, so an emptied target list still reaches clients.
        this.setChanged();
    }

    private void applyEffect(FpsGeneratorType type) {
        if (targetPlayers.isEmpty()) return;

        int totalDrain = type.fpsDrainPerBlock();
        // Integer division drops the remainder: drain 10 over 3 players gives 3 each, and over 11
        // players gives 0.
        int perPlayer = totalDrain / targetPlayers.size();

        // Derived from the packed position, so one generator keeps the same source id across
        // scans; a position that packs to 0 gets a fresh random id each time.
        UUID sourceId = worldPosition.asLong() == 0 ? UUID.randomUUID() : new UUID(0, worldPosition.asLong());

        for (UUID player : targetPlayers) {
            FpsManager.submit(new FpsSource(sourceId, player, perPlayer));
        }
    }

    /**
     * A null side gets the real storage; any face gets a wrapper that refuses insertion but passes
     * extraction and reads through.
     */
    public IEnergyStorage getEnergy(@Nullable Direction side) {
        if (side == null) {
            return energyStorage;
        } else {
            return new IEnergyStorage() {
                @Override public int receiveEnergy(int maxReceive, boolean simulate) { return 0; }
                @Override public int extractEnergy(int maxExtract, boolean simulate) { return energyStorage.extractEnergy(maxExtract, simulate); }
                @Override public int getEnergyStored() { return energyStorage.getEnergyStored(); }
                @Override public int getMaxEnergyStored() { return energyStorage.getMaxEnergyStored(); }
                @Override public boolean canExtract() { return true; }
                @Override public boolean canReceive() { return false; }
            };
        }
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null) {
            // Besides marking the chunk dirty, this pushes the packet from getUpdatePacket to
            // clients so they see target changes.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Carries only the target list on top of the base tag; energy is not synced this way.
        CompoundTag tag = super.getUpdateTag(registries);
        ListTag list = new ListTag();
        for (UUID uuid : targetPlayers) {
            list.add(NbtUtils.createUUID(uuid));
        }
        tag.put("Targets", list);
        return tag;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Energy is optional here, so a tag carrying only Targets leaves the stored amount
        // untouched.
        if (tag.contains("Energy")) energyStorage.deserializeNBT(registries, Objects.requireNonNull(tag.get("Energy")));

        targetPlayers.clear();
        if (tag.contains("Targets")) {
            // NbtUtils.createUUID writes int arrays, so the list is read with the int-array
            // element type.
            ListTag list = tag.getList("Targets", Tag.TAG_INT_ARRAY);
            for (Tag t : list) {
                targetPlayers.add(NbtUtils.loadUUID(t));
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Energy", energyStorage.serializeNBT(registries));

        ListTag list = new ListTag();
        for (UUID uuid : targetPlayers) {
            list.add(NbtUtils.createUUID(uuid));
        }
        tag.put("Targets", list);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, so clients receive the target list.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
