// Plays the host's part (what Minecraft and NeoForge do) so that the mod can be tried here.
package example;

import com.mojang.blaze3d.vertex.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import javax.imageio.ImageIO;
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
import net.neoforged.neoforge.registries.RegisterEvent;
import org.joml.Vector3f;
import ru.jalvatix.power_lag.PowerLag;
import ru.jalvatix.power_lag.client.FPSLimiter;

public class ExampleHost {
    public static final BlockPos GENERATOR = new BlockPos(0, 64, 0);
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final IEventBus gameBus = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " belongs on the mod bus");
    }).build();
    public final Map<ResourceKey<?>, Map<ResourceLocation, Object>> registries = new HashMap<>();
    public final MinecraftServer server = new MinecraftServer();
    public final Level clientLevel = new Level(true);
    public Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers = Map.of();
    public Minecraft minecraft;

    /** Players are name@x,y,z; the first is the local client's. */
    public ExampleHost(Dist dist, String... players) throws IOException {
        String modId = PowerLag.class.getAnnotation(Mod.class).value();
        try (InputStream toml = ExampleHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            if (!new String(toml.readAllBytes()).matches("(?s).*modId\\s*=\\s*\"" + modId + "\".*")) throw new IllegalStateException("no mod " + modId);
        }
        if (dist == Dist.CLIENT) minecraft = new Minecraft(new User(players[0].split("@")[0]), 120);
        new PowerLag(modBus, new ModContainer());
        for (Class<?> c : PowerLag.class.getDeclaredClasses()) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (s != null && Arrays.asList(s.value()).contains(dist)) (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(c);
        }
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
        ServerLevel level = addLevel();
        for (String player : players) addPlayer(level, player);
        place(level, GENERATOR, (Block) registries.get(Registries.BLOCK).get(ResourceLocation.fromNamespaceAndPath(modId, "fps_generator")));
    }

    public ServerLevel addLevel() {
        ServerLevel level = new ServerLevel();
        server.levels.add(level);
        return level;
    }

    // The client sees the players and blocks of the first level.
    public ServerPlayer addPlayer(ServerLevel level, String spec) {
        String[] p = spec.split("[@,]");
        Vec3 pos = new Vec3(Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3]));
        if (level == server.levels.get(0)) clientLevel.addFreshEntity(new Player(p[0], pos));
        ServerPlayer player = new ServerPlayer(p[0], pos);
        level.addFreshEntity(player);
        return player;
    }

    public BlockEntity place(Level level, BlockPos pos, Block block) {
        if (level == server.levels.get(0)) clientLevel.setBlockEntity(((EntityBlock) block).newBlockEntity(pos, block.defaultBlockState()));
        level.setBlockEntity(((EntityBlock) block).newBlockEntity(pos, block.defaultBlockState()));
        return level.getBlockEntity(pos);
    }

    public void tick() {
        for (ServerLevel level : server.getAllLevels()) {
            level.gameTime++;
            level.blockEntities.values().forEach(be -> tick(level, be));
        }
        gameBus.post(new ServerTickEvent.Post(server));
        Level level = server.levels.get(0);
        for (BlockPos pos : level.updated) {
            var packet = (ClientboundBlockEntityDataPacket) level.getBlockEntity(pos).getUpdatePacket();
            clientLevel.getBlockEntity(packet.pos()).loadWithComponents(packet.tag(), null);
        }
        level.updated.clear();
        clientLevel.gameTime = level.gameTime;
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(Level level, T be) {
        var ticker = ((EntityBlock) be.getBlockState().getBlock()).getTicker(level, be.getBlockState(), (BlockEntityType<T>) be.getType());
        if (ticker != null) ticker.tick(level, be.getBlockPos(), be.getBlockState(), be);
    }

    public void second() {
        for (int i = 0; i < 20; i++) tick();
        if (minecraft != null) System.out.printf("%s: FPSLimiter active %s, final fps %d; window limit %d%n", minecraft.getUser().getName(), FPSLimiter.isActive(), FPSLimiter.getFinalFps(), minecraft.getWindow().getFramerateLimit());
    }

    // The camera is at the origin; with no frustum test, only what renders off screen is drawn.
    @SuppressWarnings("unchecked")
    public Buffer render() throws IOException {
        BlockEntity be = clientLevel.getBlockEntity(GENERATOR);
        var renderer = ((BlockEntityRendererProvider<BlockEntity>) renderers.get(be.getType())).create(new BlockEntityRendererProvider.Context());
        Buffer buffer = new Buffer();
        if (!renderer.shouldRenderOffScreen(be)) return buffer;
        PoseStack poseStack = new PoseStack();
        poseStack.translate(GENERATOR.x(), GENERATOR.y(), GENERATOR.z());
        renderer.render(be, 0, poseStack, buffer, 15728880, 0);
        if (buffer.type != null) {
            URL url = ExampleHost.class.getResource("/assets/" + buffer.type.texture().namespace() + "/" + buffer.type.texture().path());
            buffer.texture = url == null ? null : ImageIO.read(url);
            if (buffer.texture == null) System.out.println("missing texture " + buffer.type.texture());
        }
        for (int i = 0; i < buffer.vertices.size(); i += 32) {
            Vector3f a = buffer.vertices.get(i), b = buffer.vertices.get(i + 3);
            Vec3 end = new Vec3((a.x + b.x) / 2, (a.y + b.y) / 2, (a.z + b.z) / 2);
            String target = clientLevel.players().stream().filter(p -> p.getEyePosition(0).subtract(0, 0.1, 0).subtract(end).length() < 1e-3).map(p -> p.getName().getString()).findFirst().orElse("?");
            System.out.printf("beam to %s, far end %.2f %.2f %.2f%n", target, end.x, end.y, end.z);
        }
        System.out.println("energy " + server.levels.get(0).getCapability(Capabilities.EnergyStorage.BLOCK, GENERATOR, null).getEnergyStored());
        return buffer;
    }

    public static class Buffer implements MultiBufferSource, VertexConsumer {
        public final List<Vector3f> vertices = new ArrayList<>();
        public RenderType type;
        public java.awt.image.BufferedImage texture;

        public VertexConsumer getBuffer(RenderType type) {
            this.type = type;
            return this;
        }

        public VertexConsumer addVertex(float x, float y, float z) {
            vertices.add(new Vector3f(x, y, z));
            return this;
        }
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(Dist.CLIENT, args);
        for (int s = 0; s < 3; s++) host.second();
        host.render();
    }
}
