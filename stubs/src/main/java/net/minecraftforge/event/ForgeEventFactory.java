// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public class ForgeEventFactory {
    /** Posts FinalizeSpawn; unless it is cancelled, the mob sets itself up (m_6518_). */
    public static void onFinalizeSpawn(Mob mob, ServerLevel level, MobSpawnType type) {
        if (!MinecraftForge.EVENT_BUS.post(new MobSpawnEvent.FinalizeSpawn(mob, level, type))) {
            mob.m_6518_(level, level.m_6436_(mob.m_20183_()), type, null, null);
        }
    }
}
