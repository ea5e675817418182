// Stand-in loader (NeoForge/FML 26.x): boot entry of the stand-in Mixin service; not the real FML.
package net.neoforged.fml.loading.agent;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class StandInMixinBootstrap implements IMixinServiceBootstrap {
	@Override public String getName() { return "StandIn"; }
	@Override public String getServiceClassName() { return StandInMixinService.class.getName(); }
	@Override public void bootstrap() {}
}
