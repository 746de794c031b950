/*
 * Registers a generator block with its block entity, block item and creative tab, and wires up the
 * events around them. During common setup, the block is linked to its settings in
 * FpsGeneratorTypes. The client gets a beam renderer. Both sides register a server-to-client
 * payload that switches the client FPS limiter on or off, along with the block entity's energy
 * capability. A server tick handler runs every 20 ticks: it calls FpsManager.flush for each level
 * and then FpsManager.clear.
 */
package ru.jalvatix.power_lag;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

import ru.jalvatix.power_lag.block.FpsGeneratorBlock;
import ru.jalvatix.power_lag.block.FpsGeneratorBlockEntity;
import ru.jalvatix.power_lag.block.FpsGeneratorRenderer;
import ru.jalvatix.power_lag.block.FpsGeneratorType;
import ru.jalvatix.power_lag.block.FpsGeneratorTypes;
import ru.jalvatix.power_lag.client.FPSLimiter;
import ru.jalvatix.power_lag.network.FpsPenaltyPayload;
import ru.jalvatix.power_lag.server.FpsManager;

@Mod(PowerLag.MODID)
public class PowerLag {
    /**
     * Namespace shared by every deferred register and by the payload registrar below.
     */
    public static final String MODID = "power_lag";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * The four registers only create their entries once the constructor attaches them to the mod
     * bus.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
    public static final DeferredBlock<Block> FPS_GENERATOR = BLOCKS.register("fps_generator", () -> new FpsGeneratorBlock(Block.Properties.of().strength(3.0F).mapColor(MapColor.STONE)));
    /**
     * The type is valid only for the generator block, and build(null) supplies no data fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FpsGeneratorBlockEntity>> FPS_GENERATOR_BE = BLOCK_ENTITIES.register("fps_generator", () -> BlockEntityType.Builder.of(FpsGeneratorBlockEntity::new, FPS_GENERATOR.get()).build(null));
    public static final DeferredItem<BlockItem> FPS_GENERATOR_ITEM = ITEMS.registerSimpleBlockItem("fps_generator", FPS_GENERATOR);
    /**
     * Placed after the combat tab; the generator item is both the icon and the only listed entry.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_MODE_TAB = CREATIVE_MODE_TABS.register("tab", () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.power_lag")).withTabsBefore(CreativeModeTabs.COMBAT).icon(() -> FPS_GENERATOR_ITEM.get().getDefaultInstance()).displayItems((parameters, output) -> output.accept(FPS_GENERATOR_ITEM.get())).build());

    /**
     * Each register must be attached to the mod event bus here, or none of the holders above ever
     * resolve.
     */
    public PowerLag(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Runs on the main thread after parallel setup, which keeps the write to the plain HashMap
        // off worker threads; the arguments are fpsDrainPerBlock 10, radius 16, energyPerFps 5.
        event.enqueueWork(() -> FpsGeneratorTypes.register(FPS_GENERATOR.get(), new FpsGeneratorType(10, 16, 5)));
    }

    @EventBusSubscriber(modid = MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            PowerLag.LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Binds the beam renderer to every generator block entity on the client.
            event.registerBlockEntityRenderer(FPS_GENERATOR_BE.get(), FpsGeneratorRenderer::new);
        }
    }

    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD)
    public static class CommonModEvents {

        @SubscribeEvent
        public static void register(RegisterPayloadHandlersEvent event) {
            PayloadRegistrar registrar = event.registrar(MODID);
            // The payload only travels from server to client; the handler runs off the main
            // thread, so enqueueWork moves the limiter change onto the client thread.
            registrar.playToClient(FpsPenaltyPayload.TYPE, FpsPenaltyPayload.CODEC,
                    (payload, ctx) -> {
                        ctx.enqueueWork(() -> {
                            // An active payload applies its penalty value as the limit; an
                            // inactive one turns limiting off.
                            if (payload.active()) {
                                FPSLimiter.setLimit(payload.penalty());
                            } else {
                                FPSLimiter.disable();
                            }
                        });
                    });
        }

        @SubscribeEvent
        public static void registerCaps(RegisterCapabilitiesEvent event) {
            // The side is passed straight to getEnergy, which returns the full storage for a null
            // side and an extract-only view for a face.
            event.registerBlockEntity(
                    Capabilities.EnergyStorage.BLOCK,
                    FPS_GENERATOR_BE.get(),
                    (blockEntity, side) -> blockEntity.getEnergy(side)
            );
        }
    }

    @EventBusSubscriber(modid = MODID)
    public static class GameEvents {

        /**
         * Static, so one counter is shared by all levels and keeps counting across server restarts
         * in the same JVM.
         */
        private static int tickCounter = 0;
        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            MinecraftServer server = event.getServer();
            tickCounter++;
            // Only every 20th post-tick does work, e.g. ticks 20, 40, 60.
            if (tickCounter % 20 !=0){
                return;
            }

            // Every level is flushed before the single clear, so clearing never happens between
            // levels.
            for (ServerLevel level : server.getAllLevels()) {
                FpsManager.flush(level);
            }
            FpsManager.clear();
        }
    }
}
