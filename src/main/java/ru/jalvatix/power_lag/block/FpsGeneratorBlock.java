/*
 * Places an entity of PowerLag's registered FPS_GENERATOR_BE type and gives it a ticker only in
 * server levels, which calls its serverTick each tick; client levels get a null ticker and tick
 * nothing.
 */
package ru.jalvatix.power_lag.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import ru.jalvatix.power_lag.PowerLag;

/**
 * Ticks its FpsGeneratorBlockEntity on the server.
 */
public class FpsGeneratorBlock extends Block implements EntityBlock {
    public FpsGeneratorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every instance of this block, registered or not, gets an entity of that one registered
        // type.
        return PowerLag.FPS_GENERATOR_BE.get().create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda ignores its level, position and state and casts the entity, relying on it
        // being an FpsGeneratorBlockEntity.
        return level.isClientSide ? null : (lvl, pos, st, blockEntity) -> ((FpsGeneratorBlockEntity) blockEntity).serverTick();
    }
}
