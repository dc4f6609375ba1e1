// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** The host applies getAmount() after posting; canceled: no damage. */
public class LivingHurtEvent extends LivingEvent {
    private float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.amount = amount;
    }

    @Override
    public boolean isCancelable() { return true; }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }
}
