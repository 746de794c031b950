// Stand-in.
package net.neoforged.neoforge.network.event;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    /**
     * The version is ignored in this stub.
     */
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(); }
}
