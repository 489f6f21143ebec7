// Stand-in for the host: NeoForge's loader applying the mod's mixin config, as a Java agent on the real Mixin.
package net.neoforged.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public class MixinAgent {

    /**
     * Boots Mixin with the config named by the agent's argument, then passes each class that
     * loads through Mixin's transformer.
     */
    public static void premain(String mixinConfig, Instrumentation instrumentation) {
        MixinBootstrap.init();
        Mixins.addConfiguration(mixinConfig);
        // The mixins are listed as client mixins, which apply only on the client side.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinAgentService service = (MixinAgentService) MixinService.getService();
        // Configs belong to the DEFAULT phase, and Mixin starts in PREINIT.
        service.enterPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] classBytes) {
                if (className == null) return null;
                String name = className.replace('/', '.');
                try {
                    return transformer.transformClassBytes(name, name, classBytes);
                } catch (Throwable failure) {
                    // The JVM drops what a transformer throws, so it is printed here.
                    System.err.println("Mixin failed on " + name);
                    failure.printStackTrace();
                    return null;
                }
            }
        });
    }
}
