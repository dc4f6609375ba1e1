/*
 * Renders frames from a shared Host and checks what the client draws for movement. It finds the
 * stamina bar by scanning for pixels of one colour, reads the camera pitch and vertices during a
 * glide, and counts pose-stack pushes and pops during a roll. Frames take a partial-tick argument,
 * so values between two ticks are interpolated.
 */
package com.quameren.client;

import static com.quameren.movement.MovementWorld.join;
import static com.quameren.movement.MovementWorld.state;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quameren.movement.MovementWorld;
import java.awt.image.BufferedImage;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stamina bar in the frame, the glide's camera and paraglider layer, the roll's pose. */
class MovementLooksTest {
    static Host host;

    @BeforeAll
    static void start() { host = MovementWorld.start(); }

    @Test
    void staminaAtTenFillsHalfTheBarInTheMidColourAboveTheFoodBar() {
        join(host, "Tired", 2, 64, 2, 0, true);
        state(host.clientPlayer()).stamina = 10;
        // Scans the whole frame for pixels of exactly 0xFFFF6600, the bar's colour at this stamina
        // level, and keeps their bounding box.
        BufferedImage image = host.frame(0).image();
        int minX = Integer.MAX_VALUE, maxX = -1, minY = Integer.MAX_VALUE, maxY = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (image.getRGB(x, y) != 0xFFFF6600) continue;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
            }
        }
        // the food bar spans width/2 + 10 .. width/2 + 91 on the row 39 above the bottom
        assertEquals(image.getWidth() / 2 + 10, minX);
        // At stamina 10 of 20 the lit span is 40 columns wide, half a full bar. It must start at
        // the food bar's left edge, be 5 rows tall and end above that bar's row.
        assertEquals(40, maxX - minX + 1);
        assertEquals(5, maxY - minY + 1);
        assertTrue(maxY < image.getHeight() - 39);
    }

    @Test
    void glidingPitchesTheCameraAndFadesTheParagliderIn() {
        join(host, "Soarer", 6, 80, 2, 0, false);
        MovementWorld.holdParaglider(host);
        Host.Frame before = host.frame(0.5F);
        host.holdKey(ModKeybinds.PARAGLIDER, true);
        // Holding the paraglider key for two ticks starts the glide. The frame at partial tick 0.5
        // then falls between the progress values of the last two ticks.
        host.tick(2);
        host.holdKey(ModKeybinds.PARAGLIDER, false);
        Host.Frame gliding = host.frame(0.5F);
        // half way between glide progress 0 and 0.3: 0.15, pitched by 3 per unit
        assertEquals(0F, before.camera().getPitch());
        assertEquals(0.45F, gliding.camera().getPitch(), 1e-5);
        assertTrue(gliding.vertices().size() > before.vertices().size());
        // Index 6 of some vertex carries 0.15, the same interpolated progress, which shows the
        // paraglider is drawn with that fade value.
        assertTrue(gliding.vertices().stream().anyMatch(v -> Math.abs(v[6] - 0.15F) < 1e-5));
    }

    @Test
    void aRollPushesAndPopsThePoseOnceEach() {
        join(host, "Tumbler", 10, 64, 2, 0, true);
        Host.Frame standing = host.frame(1F);
        host.clickKey(ModKeybinds.DODGE_FORWARD);
        host.tick(2);
        Host.Frame rolling = host.frame(1F);
        // The push and pop counts each rise by exactly one while rolling and the depth ends at 0,
        // so the roll's pose change leaves the stack balanced.
        assertEquals(standing.pose().pushCount() + 1, rolling.pose().pushCount());
        assertEquals(standing.pose().popCount() + 1, rolling.pose().popCount());
        assertEquals(0, rolling.pose().depth());
    }
}
