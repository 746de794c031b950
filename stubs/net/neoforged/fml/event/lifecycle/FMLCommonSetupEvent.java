// Stand-in.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    /**
     * Runs the work at once, unlike NeoForge, which queues it for the main thread.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
