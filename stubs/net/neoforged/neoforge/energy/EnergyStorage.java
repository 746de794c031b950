// Stand-in.
package net.neoforged.neoforge.energy;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;

public class EnergyStorage implements IEnergyStorage {
    protected int energy;
    protected final int capacity, maxReceive, maxExtract;

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
    }

    public int receiveEnergy(int toReceive, boolean simulate) {
        // Unlike NeoForge, a negative request is not turned into 0: -5 gives -5.
        int received = Math.min(capacity - energy, Math.min(maxReceive, toReceive));
        if (!simulate) energy += received;
        return received;
    }

    public int extractEnergy(int toExtract, boolean simulate) {
        // NeoForge returns 0 here for non-positive requests; this stub does not.
        int extracted = Math.min(energy, Math.min(maxExtract, toExtract));
        if (!simulate) energy -= extracted;
        return extracted;
    }

    public int getEnergyStored() { return energy; }
    public int getMaxEnergyStored() { return capacity; }
    public boolean canExtract() { return maxExtract > 0; }
    public boolean canReceive() { return maxReceive > 0; }
    public Tag serializeNBT(HolderLookup.Provider registries) { return IntTag.valueOf(energy); }

    public void deserializeNBT(HolderLookup.Provider registries, Tag nbt) {
        if (!(nbt instanceof IntTag tag)) throw new IllegalArgumentException("not an IntTag");
        energy = tag.getAsInt();
    }
}
