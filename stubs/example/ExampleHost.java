// Plays the host's part (what Minecraft and NeoForge do) so that the mod can be tried here.
package example;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.joml.Vector3f;
import ru.jalvatix.power_lag.PowerLag;
import ru.jalvatix.power_lag.client.FPSLimiter;

public class ExampleHost {
    public static final BlockPos GENERATOR = new BlockPos(0, 64, 0);
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final IEventBus gameBus = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " is a mod bus event");
    }).build();
    public final Map<ResourceKey<?>, Map<ResourceLocation, Object>> registries = new HashMap<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel overworld = addLevel();
    public final Level clientLevel = new Level(true);
    public Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers = Map.of();
    public Minecraft minecraft;

    public ExampleHost(Dist dist, String... players) {
        String modId = PowerLag.class.getAnnotation(Mod.class).value();
        String toml = new Scanner(ExampleHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")).useDelimiter("\\A").next();
        if (!toml.contains("modId=\"" + modId + "\"")) throw new IllegalStateException("no mod " + modId);
        PayloadRegistrar.TO_CLIENT.clear();
        if (dist == Dist.CLIENT) minecraft = new Minecraft(new User(players[0].split("@")[0]), 120);
        new PowerLag(modBus, new ModContainer());
        for (Class<?> c : PowerLag.class.getDeclaredClasses()) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            // Only PowerLag's nested classes are checked for @EventBusSubscriber; the loader looks
            // at every class of the mod.
            if (s != null && Arrays.asList(s.value()).contains(dist)) (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(c);
        }
        // Only these four registries get a RegisterEvent.
        for (ResourceKey<?> key : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.CREATIVE_MODE_TAB)) {
            registries.put(key, modBus.post(new RegisterEvent(key)).entries);
        }
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers()).renderers;
        }
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        for (String player : players) addPlayer(overworld, player);
        place(overworld, GENERATOR, (Block) registries.get(Registries.BLOCK).get(ResourceLocation.fromNamespaceAndPath(modId, "fps_generator")));
    }

    public ServerLevel addLevel() {
        ServerLevel level = new ServerLevel();
        server.levels.add(level);
        return level;
    }

    // The client sees the first level.
    public void addPlayer(ServerLevel level, String spec) {
        String[] p = spec.split("[@,]");
        Vec3 pos = new Vec3(Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3]));
        if (level == overworld) clientLevel.addFreshEntity(new Player(p[0], pos));
        level.addFreshEntity(new ServerPlayer(p[0], pos));
    }

    public BlockEntity place(Level level, BlockPos pos, Block block) {
        // Only overworld blocks get a client copy, a second entity built by the same block.
        if (level == overworld) clientLevel.setBlockEntity(((EntityBlock) block).newBlockEntity(pos, block.defaultBlockState()));
        level.setBlockEntity(((EntityBlock) block).newBlockEntity(pos, block.defaultBlockState()));
        return level.getBlockEntity(pos);
    }

    public void tick() {
        clientLevel.gameTime++;
        // Only server levels tick their block entities; the client level just advances its game
        // time.
        for (ServerLevel level : server.getAllLevels()) {
            level.gameTime++;
            for (BlockEntity be : level.blockEntities.values()) {
                BlockEntityTicker ticker = ((EntityBlock) be.getBlockState().getBlock()).getTicker(level, be.getBlockState(), be.getType());
                if (ticker != null) ticker.tick(level, be.getBlockPos(), be.getBlockState(), be);
            }
        }
        gameBus.post(new ServerTickEvent.Post(server));
        // Updates reach the client copies at the end of the tick by loading the update packet's
        // tag directly, with no network between; other levels send nothing.
        for (BlockPos pos : overworld.updated) {
            var packet = (ClientboundBlockEntityDataPacket) overworld.getBlockEntity(pos).getUpdatePacket();
            clientLevel.getBlockEntity(packet.pos()).loadWithComponents(packet.tag(), null);
        }
        overworld.updated.clear();
    }

    public void second() {
        for (int i = 0; i < 20; i++) tick();
        if (minecraft != null) System.out.printf("FPSLimiter %s %d, window limit %d%n", FPSLimiter.isActive(), FPSLimiter.getFinalFps(), minecraft.getWindow().getFramerateLimit());
    }

    // Camera at the origin; with no frustum test, only what renders off screen is drawn.
    public Buffer render() {
        BlockEntity be = clientLevel.getBlockEntity(GENERATOR);
        var renderer = ((BlockEntityRendererProvider<BlockEntity>) renderers.get(be.getType())).create(new BlockEntityRendererProvider.Context());
        Buffer buffer = new Buffer();
        if (!renderer.shouldRenderOffScreen(be)) return buffer;
        PoseStack poseStack = new PoseStack();
        poseStack.translate(GENERATOR.x(), GENERATOR.y(), GENERATOR.z());
        renderer.render(be, 0, poseStack, buffer, 15728880, 0);
        for (int i = 0; i < buffer.vertices.size(); i += 32) {
            Vector3f end = new Vector3f(buffer.vertices.get(i)).add(buffer.vertices.get(i + 3)).div(2);
            for (Player p : clientLevel.players()) {
                if (p.getEyePosition(0).subtract(end.x, end.y + 0.1, end.z).length() < 1e-3) System.out.printf("beam to %s, far end %.2f %.2f %.2f%n", p.getName().getString(), end.x, end.y, end.z);
            }
        }
        System.out.println("energy " + overworld.getCapability(Capabilities.EnergyStorage.BLOCK, GENERATOR, null).getEnergyStored());
        return buffer;
    }

    public static class Buffer implements MultiBufferSource, VertexConsumer {
        public final List<Vector3f> vertices = new ArrayList<>();
        public java.net.URL texture;

        public VertexConsumer getBuffer(RenderType type) {
            // Textures are only looked up on the classpath, never loaded; a missing one is
            // printed, not thrown.
            texture = ExampleHost.class.getResource("/assets/" + type.texture().namespace() + "/" + type.texture().path());
            if (texture == null) System.out.println("missing texture " + type.texture());
            return this;
        }

        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new Vector3f(x, y, z));
            return this;
        }
    }

    public static void main(String[] args) {
        ExampleHost host = new ExampleHost(Dist.CLIENT, args);
        for (int s = 0; s < 3; s++) host.second();
        host.render();
    }
}
