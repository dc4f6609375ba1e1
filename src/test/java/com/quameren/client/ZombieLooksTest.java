/*
 * Checks the two zombie renderers using one shared UUID. The vanilla zombie's renderer picks a
 * texture from the UUID and the mage zombie's renderer must pick the same one, and each renderer's
 * model is posed to read its arm rotations. The mage model is posed before and after
 * setCasting(true), so the raised arms come only from the casting flag.
 */
package com.quameren.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.quameren.client.renderer.CustomZombieRenderer;
import com.quameren.client.renderer.MageZombieRenderer;
import com.quameren.zombie.MageZombieEntity;
import com.quameren.zombie.ModEntities;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

/** The zombies' looks: a texture of eight by UUID, the natural pose, arms out while casting. */
class ZombieLooksTest {

    @Test
    void zombiesPickTheirTextureByUuidAndTakeTheirPoses() {
        Host host = Host.start();
        UUID uuid = new UUID(0, 13); // hash 13: zombie_5
        CustomZombieRenderer zombies = (CustomZombieRenderer) host.renderers.get(EntityType.f_20501_);
        Zombie zombie = EntityType.f_20501_.m_20615_(host.level);
        zombie.m_20084_(uuid);
        ResourceLocation texture = zombies.m_5478_(zombie);
        assertEquals("eigou_toshi:textures/entity/zombie/zombie_5.png", texture.toString());
        // Checks that the texture path exists as a resource under the mod's assets, so a renamed
        // file breaks the test and not just the string.
        assertNotNull(getClass().getClassLoader().getResource("assets/eigou_toshi/" + texture.m_135815_()));
        var natural = zombies.getModel();
        natural.m_6973_(zombie, 0, 0, 0, 0, 0);
        assertEquals(-0.9F, natural.f_102811_.f_104203_);
        assertEquals(-1.05F, natural.f_102812_.f_104203_);

        MageZombieRenderer mages = (MageZombieRenderer) host.renderers.get(ModEntities.MAGE_ZOMBIE.get());
        MageZombieEntity mage = ModEntities.MAGE_ZOMBIE.get().m_20615_(host.level);
        mage.m_20084_(uuid);
        // The same UUID gives the mage the same texture, so both renderers share one choice of
        // skin.
        assertEquals(texture, mages.m_5478_(mage));
        var model = mages.getModel();
        model.m_6973_(mage, 0, 0, 0, 0, 0);
        assertEquals(-0.9F, model.f_102811_.f_104203_);
        mage.setCasting(true);
        model.m_6973_(mage, 0, 0, 0, 0, 0);
        assertEquals(-2.2F, model.f_102811_.f_104203_);
        assertEquals(-2.2F, model.f_102812_.f_104203_);
    }
}
