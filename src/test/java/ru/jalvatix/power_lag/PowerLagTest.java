/*
 * JUnit checks of the mod booted inside ExampleHost as a client or a dedicated server. Players are
 * given as name@x,y,z, and each host places the registered generator at GENERATOR. Tests move the
 * game on a second at a time through second(). They then read the generator's target list and
 * energy through the helpers below, or the text written to System.err, which log captures. Client
 * hosts also keep a client copy of the level, so tests can compare both copies of the block entity
 * and read the window's frame-rate limit.
 */
package ru.jalvatix.power_lag;

import static example.ExampleHost.GENERATOR;
import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;
import java.io.*;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import ru.jalvatix.power_lag.block.*;
import ru.jalvatix.power_lag.client.FPSLimiter;

// Whole seconds keep the mod's 20-tick cycle whole.
class PowerLagTest {
    /**
     * With the generator at 0,64,0, Steve stands 2 off on x and Alex 9 off on z, near enough that
     * the generator targets both.
     */
    static final String STEVE = "Steve@2,64,0", ALEX = "Alex@0,64,9";

    static ExampleHost client(String... players) {
        return new ExampleHost(Dist.CLIENT, players);
    }

    static ExampleHost server(String... players) {
        return new ExampleHost(Dist.DEDICATED_SERVER, players);
    }

    /**
     * Swaps System.err for an in-memory stream while run executes, then restores it and returns
     * the text. Tests match a name and number between a space and a line end, so " Steve 30" would
     * not pass for 3.
     */
    static String log(Runnable run) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        run.run();
        System.setErr(err);
        return out.toString();
    }

    static List<?> targets(Level level) {
        return ((FpsGeneratorBlockEntity) level.getBlockEntity(GENERATOR)).getTargetPlayers();
    }

    static IEnergyStorage energy(Level level, Direction side) {
        return level.getCapability(Capabilities.EnergyStorage.BLOCK, GENERATOR, side);
    }

    @Test
    void load() {
        var r = client(STEVE).registries;
        var id = ResourceLocation.fromNamespaceAndPath("power_lag", "fps_generator");
        assertInstanceOf(FpsGeneratorBlock.class, r.get(Registries.BLOCK).get(id));
        assertInstanceOf(BlockItem.class, r.get(Registries.ITEM).get(id));
        assertNotNull(r.get(Registries.BLOCK_ENTITY_TYPE).get(id));
        assertNotNull(r.get(Registries.CREATIVE_MODE_TAB).get(ResourceLocation.fromNamespaceAndPath("power_lag", "tab")));
    }

    @Test
    void setup() {
        String log = log(() -> client(STEVE));
        assertEquals(new FpsGeneratorType(10, 16, 5), FpsGeneratorTypes.get(PowerLag.FPS_GENERATOR.get()));
        assertTrue(log.contains("HELLO FROM CLIENT SETUP") && log.contains("MINECRAFT NAME >> Steve"));
    }

    @Test
    void generatorTargetsItsBoxAndSplitsTheDrain() {
        ExampleHost h = server(STEVE, ALEX, "Far@40,64,0", "Edge@16,80,-16");
        // No type is registered for this block.
        var untyped = (FpsGeneratorBlockEntity) h.place(h.overworld, new BlockPos(40, 64, 1), new FpsGeneratorBlock(Block.Properties.of()));
        // Over one second three of the four players are targeted. Far, 40 out on x, is dropped,
        // while Edge, 16 out on every axis, is kept. Far's 0 also fits the untyped block beside
        // him targeting nobody.
        String log = log(h::second);
        assertEquals(3, targets(h.overworld).size());
        assertTrue(log.contains(" Steve 3\n") && log.contains(" Far 0\n") && untyped.getTargetPlayers().isEmpty());
        // Eight more players inside the box cut Steve's share from 3 to 0.
        for (int i = 0; i < 8; i++) h.addPlayer(h.overworld, "P@1,64,1");
        assertTrue(log(h::second).contains(" Steve 0\n"));
    }

    @Test
    void penaltySumsSourcesFromEveryLevel() {
        ExampleHost h = server(STEVE, ALEX);
        h.place(h.overworld, new BlockPos(-12, 64, -12), PowerLag.FPS_GENERATOR.get());
        var nether = h.addLevel();
        h.addPlayer(nether, "Nether@0,64,0");
        h.place(nether, GENERATOR, PowerLag.FPS_GENERATOR.get());
        // Totals add up across sources and levels. Steve's 15 is 10 from the generator at
        // -12,64,-12, which misses Alex at z 9, plus the 5 share of the central one he splits with
        // Alex. The nether player's 10 comes from the generator in his own level.
        String log = log(h::second);
        assertTrue(log.contains(" Steve 15\n") && log.contains(" Alex 5\n") && log.contains(" Nether 10\n"));
    }

    @Test
    void clientLimit() {
        ExampleHost h = client(STEVE, ALEX);
        // Steve's x, measured fps, then window limit: away (Alex's penalty is not his), near, the
        // baseline kept, the option back, the floor.
        for (int[] s : new int[][]{{40, 120, 120}, {2, 120, 115}, {2, 100, 115}, {40, 120, 120}, {2, 8, 5}}) {
            // The stub's players() list keeps insertion order, so index 0 is the server-side
            // Steve; the client level's copy of him stays where he started.
            h.overworld.players().get(0).setPos(s[0], 64, 0);
            h.minecraft.fps = s[1];
            h.second();
            // Worked rows: near at 120 fps the limit becomes 120 − 5 = 115, and at 8 fps the floor
            // of 5 applies rather than 8 − 5 = 3.
            assertEquals(s[2], h.minecraft.getWindow().getFramerateLimit());
            assertEquals(s[0] == 2, FPSLimiter.isActive());
        }
    }

    @Test
    void energy() {
        ExampleHost h = server(STEVE, ALEX);
        h.second();
        IEnergyStorage side = energy(h.overworld, Direction.UP);
        assertEquals(200, side.getEnergyStored());
        // The top face takes none of the 50 yet gives up 30; the unsided view then takes all 50.
        assertEquals(0, side.receiveEnergy(50, false));
        assertEquals(30, side.extractEnergy(30, false));
        assertEquals(50, energy(h.overworld, null).receiveEnergy(50, false));
    }

    @Test
    void saveAndLoad() {
        ExampleHost h = client(STEVE, ALEX);
        h.second();
        CompoundTag tag = h.overworld.getBlockEntity(GENERATOR).saveWithoutMetadata(null);
        // The client's copy has no energy yet.
        var copy = h.clientLevel.getBlockEntity(GENERATOR);
        copy.loadWithComponents(tag, null);
        assertEquals(targets(h.overworld), targets(h.clientLevel));
        // This tag has an empty Targets list and no energy. Loading it clears the client's
        // targets, while the 200 loaded from the server tag stays.
        tag = new CompoundTag();
        tag.put("Targets", new ListTag());
        copy.loadWithComponents(tag, null);
        assertEquals(200, energy(h.clientLevel, null).getEnergyStored());
        assertTrue(targets(h.clientLevel).isEmpty());
    }

    @Test
    void sync() {
        ExampleHost h = client(STEVE, ALEX);
        h.second();
        assertEquals(targets(h.overworld), targets(h.clientLevel));
    }

    @Test
    void beamsToPresentTargetsOnly() {
        // Eyes sit 1.62 above the feet, so 62.98 puts Steve's at 64.6 and his beam end, 0.1 lower,
        // at 64.5. Absent joins only the server level, leaving no client player to aim at.
        ExampleHost h = client("Steve@2,62.98,0", ALEX, "Close@0.5,62.98,0.5");
        h.overworld.addFreshEntity(new ServerPlayer("Absent", new Vec3(1, 64, 1)));
        h.second();
        var buffer = h.render();
        var v = buffer.vertices;
        // Two beams of 32 vertices each, the stride ExampleHost.render reads them by.
        assertEquals(64, v.size());
        assertNotNull(buffer.texture);
        // Steve's beam is level and ends 0.1 below his eye; both planes are 0.1 wide across it.
        assertEquals(0, new Vector3f(v.get(0)).add(v.get(3)).div(2).distance(2, 64.5f, 0), 1e-4);
        Vector3f along = new Vector3f(v.get(0)).sub(v.get(1)).normalize();
        // Edges 1 to 2 and 9 to 10 measure that width, and a zero dot product with the beam
        // direction means each is square to it.
        for (int i : new int[]{1, 9}) {
            Vector3f across = new Vector3f(v.get(i + 1)).sub(v.get(i));
            assertEquals(0.1f, across.length(), 1e-4);
            assertEquals(0, across.dot(along), 1e-4);
        }
    }

    @Test
    void creativeTab() throws IOException {
        client(STEVE);
        CreativeModeTab tab = PowerLag.CREATIVE_MODE_TAB.get();
        Item item = PowerLag.FPS_GENERATOR_ITEM.get();
        // The title reads as its bare key because the Component stub returns the key itself; the
        // last assertion checks that the language file defines it.
        assertEquals("itemGroup.power_lag", tab.title.getString());
        assertSame(item, tab.icon.get().getItem());
        assertEquals(List.of(item), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.tabsBefore);
        assertTrue(new String(getClass().getResourceAsStream("/assets/power_lag/lang/en_us.json").readAllBytes()).contains("\"itemGroup.power_lag\""));
    }
}
