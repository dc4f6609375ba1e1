/*
 * Furnishes the rooms of a mansion floor and builds a rooftop balcony by writing block states into
 * a WorldGenLevel. Each room method takes the room's bounds x1..x2 and z1..z2, the floor layer's y
 * and the floor height, and places items at offsets from those bounds, many clamped with Math.min
 * to stay inside smaller rooms. Most writes go through the statically imported
 * placeIfEmptyClipped, setClipped and placeLootChestClipped; beds and plain containers use
 * level.m_7731_ directly after inClip and a level check. No state is kept between calls, but
 * inside a method the order of writes matters wherever two steps target one cell.
 */
package com.quameren.world.dimension;

import static com.quameren.world.dimension.CityBlocks.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * The spruce mansion's rooms and balconies.
 */
final class SpruceMansionRooms {

    /**
     * Lays out an entrance hall: a three-wide strip down the centre column mx for the full z span,
     * paired posts near the front corners, a ceiling group at lanternZ and three floor-layer
     * blocks spaced along z. The z offsets of the ceiling and floor positions are clamped so a
     * short hall keeps them inside; for z1=0, z2=4, lanternZ = min(6, 3) = 3 and the floor blocks
     * land at z 3, 4 and 4.
     */
    private static void placeMansionEntrance(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yo, int floorH, RandomSource rand) {
        BlockState redCarpet = Blocks.f_50350_.m_49966_();

        // Integer division rounds down, so for x1=0, x2=9 mx is 4 and the strip covers x 3..5; for
        // x1=0, x2=10 mx is 5 and the strip covers x 4..6.
        int mx = (x1 + x2) / 2;
        // 中央に3列の絨毯
        for (int z = z1; z <= z2; z++) {
            // dx runs -1..1, giving three cells per row, and the outer loop includes both z1 and
            // z2, so the strip reaches both ends of the hall.
            for (int dx = -1; dx <= 1; dx++) {
                placeIfEmptyClipped(level, mx + dx, yo + 1, z, redCarpet);
            }
        }

        // 手前の左右にフェンスとランタン
        placeIfEmptyClipped(level, x1 + 1, yo + 1, z1 + 1, Blocks.f_50479_.m_49966_());
        // Each front post is the f_50479_ state at yo+1 with the f_50681_ state on top at yo+2,
        // mirrored at x1+1 and x2-1 on row z1+1.
        placeIfEmptyClipped(level, x1 + 1, yo + 2, z1 + 1, Blocks.f_50681_.m_49966_());
        placeIfEmptyClipped(level, x2 - 1, yo + 1, z1 + 1, Blocks.f_50479_.m_49966_());
        placeIfEmptyClipped(level, x2 - 1, yo + 2, z1 + 1, Blocks.f_50681_.m_49966_());

        // These two cells use a fixed z1+4 with no Math.min, unlike the ceiling and floor
        // positions below, which clamp toward z2.
        placeIfEmptyClipped(level, x1 + 1, yo + 1, z1 + 4, Blocks.f_50231_.m_49966_());
        placeIfEmptyClipped(level, x2 - 1, yo + 1, z1 + 4, Blocks.f_50231_.m_49966_());

        // 天井のランタン（3個）
        int cy = yo + floorH - 1; // ceiling center
        // Clamped to z2-1 so the ceiling group stays one row short of the far end: for z1=0, z2=20
        // it is 6, for z2=4 it is 3.
        int lanternZ = Math.min(z1 + 6, z2 - 1);
        // The centre position gets the f_50184_ state at cy with the lit f_50681_ state one block
        // below at cy-1; the side lights at mx-2 and mx+2 sit directly at cy.
        setClipped(level, new BlockPos(mx, cy, lanternZ), Blocks.f_50184_.m_49966_(), 2);
        setClipped(level, new BlockPos(mx, cy - 1, lanternZ),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        setClipped(level, new BlockPos(mx - 2, cy, lanternZ),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        setClipped(level, new BlockPos(mx + 2, cy, lanternZ),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床への埋め込み（3か所）
        setClipped(level, new BlockPos(mx, yo, Math.min(z1 + 5, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
        // These floor-layer positions clamp to z2 rather than z2-1, so in a hall with z2 < z1+12
        // the second and third land on the same far-end cell.
        setClipped(level, new BlockPos(mx, yo, Math.min(z1 + 12, z2)), Blocks.f_50141_.m_49966_(), 2);
        setClipped(level, new BlockPos(mx, yo, Math.min(z1 + 18, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Furnishes a living room anchored at the x1/z1 corner: carpet, an L-shaped seat run along
     * column x1+1 and row z1+3, a two-cell table on row z1+5, a fireplace on the x2-1 wall, a
     * two-high stack along z2-1, a loot chest, one ceiling light and two floor-layer blocks. The
     * seat runs use fixed offsets up to x1+5 and z1+7, while the carpet, fireplace and chest clamp
     * toward x2/z2.
     */
    static void placeMansionLiving(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                    int yo, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        BlockState carpet = Blocks.f_50344_.m_49966_();

        // カーペット
        // It leaves out the sofa row and the loot chest's cell below, which are placed only where empty.
        for (int x = x1 + 2; x <= Math.min(x1 + 10, x2 - 2); x++) {
            // The carpet covers x from x1+2 to min(x1+10, x2-2) and z from z1+2 to min(z1+8,
            // z2-2); for x1=z1=0, x2=z2=12 that is x 2..10 by z 2..8.
            for (int z = z1 + 2; z <= Math.min(z1 + 8, z2 - 2); z++) {
                // The first clause skips row z1+3 for x1+2..x1+5, the seat row; the second skips
                // the chest cell (min(x1+8, x2-2), z2-2). With x1=z1=0, x2=12, z2=10 the chest
                // sits at (8, 8), inside the carpet area, so that cell is skipped; with z2=12 the
                // chest is at z=10, past the area, and the clause never matches.
                if ((z != z1 + 3 || x > x1 + 5) && (z != z2 - 2 || x != Math.min(x1 + 8, x2 - 2)))
                    placeIfEmptyClipped(level, x, yo + 1, z, carpet);
            }
        }

        // L字ソファ（x=x1+1 の列と z=z1+3 の行）
        for (int z = z1 + 3; z <= z1 + 7; z++) {
            // The column seats take Direction.EAST for f_61374_ on z1+3..z1+7; the corner (x1+1,
            // z1+3) belongs to this column and the row below starts at x1+2, so no seat cell is
            // targeted twice.
            placeIfEmptyClipped(level, x1 + 1, yo + 1, z,
                Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
        }
        for (int x = x1 + 2; x <= x1 + 5; x++) {
            // The row seats along z1+3 take Direction.NORTH instead.
            placeIfEmptyClipped(level, x, yo + 1, z1 + 3,
                Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }

        // コーヒーテーブル
        placeIfEmptyClipped(level, x1 + 4, yo + 1, z1 + 5, Blocks.f_50479_.m_49966_());
        // The table is two f_50479_ posts at x1+4 and x1+5 on row z1+5, each topped with the
        // f_50169_ state at yo+2.
        placeIfEmptyClipped(level, x1 + 4, yo + 2, z1 + 5, Blocks.f_50169_.m_49966_());
        placeIfEmptyClipped(level, x1 + 5, yo + 1, z1 + 5, Blocks.f_50479_.m_49966_());
        placeIfEmptyClipped(level, x1 + 5, yo + 2, z1 + 5, Blocks.f_50169_.m_49966_());

        // 暖炉（x2-1 側の壁際）
        int fpZ1 = Math.min(z1 + 8, z2 - 1);
        // The fireplace spans fpZ1..fpZ2 on the x2-1 wall: three-high columns at both ends, a cap
        // at yo+3 on fpZm and the f_50683_ state at its foot. For z1=0, z2=20 these are z 8, 10
        // and 9; for z2=9 they clamp to 8, 9 and 8, so the middle position shares the first
        // column's cells.
        int fpZ2 = Math.min(z1 + 10, z2);
        int fpZm = Math.min(z1 + 9, z2 - 1);
        for (int dy = 1; dy <= 3; dy++) {
            placeIfEmptyClipped(level, x2 - 1, yo + dy, fpZ1, Blocks.f_50076_.m_49966_());
            placeIfEmptyClipped(level, x2 - 1, yo + dy, fpZ2, Blocks.f_50076_.m_49966_());
        }
        placeIfEmptyClipped(level, x2 - 1, yo + 3, fpZm, Blocks.f_50076_.m_49966_());
        placeIfEmptyClipped(level, x2 - 1, yo + 1, fpZm, Blocks.f_50683_.m_49966_());
        // z2-1 の壁際に2段積み
        for (int x = x1 + 1; x <= Math.min(x1 + 5, x2 - 1); x++) {
            // Row z2-1 gets a two-high stack from x1+1 to min(x1+5, x2-1); for x1=0, x2=4 it stops
            // at x=3.
            placeIfEmptyClipped(level, x, yo + 1, z2 - 1, Blocks.f_50078_.m_49966_());
            placeIfEmptyClipped(level, x, yo + 2, z2 - 1, Blocks.f_50078_.m_49966_());
        }
        // The corner (x2-1, z2-1) gets the f_50572_ state; the stack above reaches that same
        // corner only when x2-1 <= x1+5.
        placeIfEmptyClipped(level, x2 - 1, yo + 1, z2 - 1, Blocks.f_50572_.m_49966_());

        // 戦利品チェスト
        placeLootChestClipped(level, Math.min(x1 + 8, x2 - 2), yo + 1, z2 - 2, zone, rand);

        // 天井中央にランタン
        int cy = yo + floorH - 1;
        // Both centre coordinates round down, so for x1=0, x2=11 the light hangs at x=5.
        setClipped(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床への埋め込み
        setClipped(level, new BlockPos(Math.min(x1 + 5, x2 - 1), yo, Math.min(z1 + 5, z2 - 1)),
            Blocks.f_50141_.m_49966_(), 2);
        // The second floor-layer position clamps z to z2 rather than z2-1, so in a room with z2 <=
        // z1+10 it sits on the z2 row.
        setClipped(level, new BlockPos(Math.min(x1 + 9, x2 - 1), yo, Math.min(z1 + 10, z2)),
            Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Room decorators share one scheme: furniture sits at yOff+1 on the floor layer at yOff, and
     * chandeliers hang at yOff+floorH-1, one block below the next floor. Offsets are taken from x1/z1
     * and mostly clamped with Math.min so small rooms pull items back toward x2/z2.
     */
    // ═══ MANSION: ROOM DECORATION ════════════════════════════════════════════

    static void placeMansionDining(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                     int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // Lays out a dining room along z, with a two-wide table, chairs on both sides and a head
        // chair, a carpet around them, a far-wall stack, three lights over the table, a loot chest
        // near (x2-2, z1+2) and one floor-layer block.
        BlockState carpet  = Blocks.f_50350_.m_49966_();
        // tz1 and tz2 bound the table: it runs z1+5..z1+14 in a deep room and shrinks in a shallow
        // one; for z1=0, z2=20 it covers z 5..14, for z2=10 it covers z 5..9.
        int tz1 = Math.min(z1 + 5, z2 - 2);
        int tz2 = Math.min(z1 + 14, z2 - 1);
        // Carpet floor in centre. It leaves out the cells of the table, its chairs and the far-wall
        // furniture set below, which are placed only where empty.
        for (int x = x1 + 2; x <= Math.min(x1 + 9, x2 - 1); x++)
            for (int z = tz1 - 1; z <= Math.min(tz2 + 1, z2); z++) {
                // tableRow marks the table's z range; the carpet's z range extends one row before
                // it (tz1-1, the head chair's row) and up to tz2+1 after it.
                boolean tableRow = z >= tz1 && z <= tz2;
                // table and chair repeat the clamps used for tblX1/tblX2 and chairL/chairR below,
                // so the skipped cells line up with what is placed there.
                boolean table = tableRow && x >= Math.min(x1 + 5, x2 - 2) && x <= Math.min(x1 + 6, x2 - 1);
                // The (z - tz1) % 2 == 0 test matches the chair loop's step of 2 from tz1; for
                // tz1=5, tz2=14 chairs land on z 5, 7, 9, 11 and 13.
                boolean chair = tableRow && (z - tz1) % 2 == 0
                        && x >= Math.min(x1 + 4, x2 - 3) && x <= Math.min(x1 + 7, x2 - 1);
                // headChair skips (min(x1+5, x2-2), tz1-1), the cell the head chair gets whenever
                // tz1-1 >= z1+1.
                boolean headChair = z == tz1 - 1 && x == Math.min(x1 + 5, x2 - 2);
                // farWall matters only when the carpet reaches z2-1: for z1=0, z2=20 the carpet
                // stops at z 15 and this never matches, but for z2=10 it reaches z 10 and cells x
                // 2..3 on z 9 are skipped.
                boolean farWall = z == z2 - 1 && x <= x1 + 3;
                if (!table && !chair && !headChair && !farWall) placeIfEmptyClipped(level, x, yOff + 1, z, carpet);
            }
        // Long dining table along z, two blocks wide
        int tblX1 = Math.min(x1 + 5, x2 - 2);
        // With x1=0, x2=12 the table is on x 5 and 6; with x2=6 both clamp down, to min(5, 4) = 4
        // and min(6, 5) = 5.
        int tblX2 = Math.min(x1 + 6, x2 - 1);
        for (int z = tz1; z <= tz2; z++) {
            // Each table cell is the f_50479_ state at yOff+1 with the f_50399_ state above it at
            // yOff+2.
            placeIfEmptyClipped(level, tblX1, yOff + 1, z, Blocks.f_50479_.m_49966_());
            placeIfEmptyClipped(level, tblX1, yOff + 2, z, Blocks.f_50399_.m_49966_());
            placeIfEmptyClipped(level, tblX2, yOff + 1, z, Blocks.f_50479_.m_49966_());
            placeIfEmptyClipped(level, tblX2, yOff + 2, z, Blocks.f_50399_.m_49966_());
        }
        // Chairs facing the table on each side
        int chairL = Math.min(x1 + 4, x2 - 3);
        // chairL and chairR sit one column outside the table; for x1=0, x2=12 they are x 4 and 7,
        // and with x2=6 they become 3 and 5, so chairR then shares column 5 with tblX2.
        int chairR = Math.min(x1 + 7, x2 - 1);
        for (int z = tz1; z <= tz2; z += 2) {
            // Left chairs face EAST and right chairs face WEST, so both rows face the table.
            placeIfEmptyClipped(level, chairL, yOff + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            placeIfEmptyClipped(level, chairR, yOff + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        }
        // Head chair at the near end
        placeIfEmptyClipped(level, tblX1, yOff + 1, Math.max(tz1 - 1, z1 + 1),
            Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        // The f_50235_ state goes at yOff+3, one above the table top, on row min(tz1+3, tz2); the
        // head chair placed just before uses Math.max so its z never drops below z1+1.
        placeIfEmptyClipped(level, tblX1, yOff + 3, Math.min(tz1 + 3, tz2), Blocks.f_50235_.m_49966_());
        // Furniture along the far wall
        for (int x = x1 + 1; x <= Math.min(x1 + 3, x2 - 1); x++) {
            // The stack covers x1+1..min(x1+3, x2-1) on z2-1, two high; these are the cells the
            // carpet's farWall clause leaves out.
            placeIfEmptyClipped(level, x, yOff + 1, z2 - 1, Blocks.f_50618_.m_49966_());
            placeIfEmptyClipped(level, x, yOff + 2, z2 - 1, Blocks.f_50618_.m_49966_());
        }
        // Chandeliers
        int cy = yOff + floorH - 1;
        // chandZ is the table's midpoint; for tz1=5, tz2=14 it is 9, giving lights above tblX1 at
        // z 7, 9 and 11.
        int chandZ = (tz1 + tz2) / 2;
        for (int dz = -2; dz <= 2; dz += 2) {
            // Each z is clamped into z1..z2, so with a short table all three lights still fall
            // inside the room's z range.
            setClipped(level, new BlockPos(tblX1, cy, Math.min(Math.max(chandZ + dz, z1), z2)),
               Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        }
        // Loot chest in corner
        placeLootChestClipped(level, x2 - 2, yOff + 1, z1 + 2, zone, rand);
        // Block set into the floor
        setClipped(level, new BlockPos(tblX1, yOff, Math.min(tz1 + 4, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Equips a kitchen: a counter run along z2-1, a two-row island, three items on row z1+3, a
     * two-high pair at the (x2-1, z1+1) corner, two pantry loot chests side by side, a central
     * light and two floor-layer blocks. Only zone and rand are passed on, to
     * placeLootChestClipped.
     */
    static void placeMansionKitchen(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // Counter along the far wall
        for (int x = x1 + 1; x <= x2 - 1; x++) {
            // The counter cycles four states by (x - x1) % 4, which is at least 1 because x starts
            // at x1+1, so it is never negative even for negative coordinates; for x1=0, x2=9 the
            // cells x 1..8 take cases 1, 2, 3, 0, 1, 2, 3, 0, with 3 falling to default.
            BlockState counter = switch ((x - x1) % 4) {
                case 0  -> Blocks.f_50094_.m_49966_();
                case 1  -> Blocks.f_50619_.m_49966_();
                case 2  -> Blocks.f_50256_.m_49966_();
                default -> Blocks.f_50618_.m_49966_();
            };
            placeIfEmptyClipped(level, x, yOff + 1, z2 - 1, counter);
        }
        // Central island counter
        int islandZ1 = Math.min(z1 + 5, z2 - 2);
        // The island is two rows, islandZ1 and islandZ2, from min(x1+4, x2-2) to min(x1+7, x2-1);
        // for x1=z1=0, x2=z2=12 that is x 4..7 on z 5 and 6, eight cells.
        int islandZ2 = Math.min(z1 + 6, z2 - 1);
        for (int x = Math.min(x1 + 4, x2 - 2); x <= Math.min(x1 + 7, x2 - 1); x++) {
            placeIfEmptyClipped(level, x, yOff + 1, islandZ1, Blocks.f_50399_.m_49966_());
            placeIfEmptyClipped(level, x, yOff + 1, islandZ2, Blocks.f_50399_.m_49966_());
        }
        // Stove + oven against wall
        placeIfEmptyClipped(level, x1 + 1, yOff + 1, z1 + 3, Blocks.f_50094_.m_49966_());
        placeIfEmptyClipped(level, x1 + 2, yOff + 1, z1 + 3, Blocks.f_50094_.m_49966_());
        // Only this third cell of the z1+3 row is clamped to x2-1; the two before it use fixed
        // x1+1 and x1+2.
        placeIfEmptyClipped(level, Math.min(x1 + 3, x2 - 1), yOff + 1, z1 + 3, Blocks.f_50620_.m_49966_());
        // Refrigerator
        placeIfEmptyClipped(level, x2 - 1, yOff + 1, z1 + 1, Blocks.f_50075_.m_49966_());
        // Both cells of the corner pair use the fixed z1+1 at x2-1, stacked at yOff+1 and yOff+2.
        placeIfEmptyClipped(level, x2 - 1, yOff + 2, z1 + 1, Blocks.f_50075_.m_49966_());
        // Pantry chests
        int chestZ = Math.min(z1 + 8, z2 - 1);
        // chestZ clamps to z2-1, so in a room shallower than z1+9 both chests sit on the last
        // inner row.
        placeLootChestClipped(level, x1 + 1, yOff + 1, chestZ, zone, rand);
        placeLootChestClipped(level, x1 + 2, yOff + 1, chestZ, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        setClipped(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        setClipped(level, new BlockPos(Math.min(x1+5, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
        // The first floor-layer position clamps z to z2-1 and this one to z2, so in a shallow room
        // the two can end up on different rows.
        setClipped(level, new BlockPos(Math.min(x1+9, x2-1), yOff, Math.min(z1+8, z2)), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Decorates a large room around its centre (mx, mz): carpet inside a three-block margin, a
     * two-cell centre piece at mx and mx+1, a six-seat row three rows to either side, four corner
     * items, a loot chest, three lights along z and three floor-layer blocks. Except for the
     * carpet margin and the corners, positions are offsets from the centre with no Math.min
     * clamps.
     */
    private static void placeMansionGreatRoom(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // The carpet test below relies on && binding tighter than ||: a cell is carpeted if it
        // lies outside x mx-2..mx+3, or if it is off rows mz±3 and not on the centre piece (mx or
        // mx+1, mz). For x1=z1=0, x2=z2=20, mx=mz=10, the carpet spans 3..17 each way and skips x
        // 8..13 on z 7 and 13, plus (10, 10) and (11, 10).
        BlockState carpet = Blocks.f_50339_.m_49966_();
        // Carpet floor, leaving out the centre piece's and the chairs' cells below, which are placed
        // only where empty
        for (int x = x1 + 3; x <= x2 - 3; x++)
            for (int z = z1 + 3; z <= z2 - 3; z++)
                if (x < (x1+x2)/2 - 2 || x > (x1+x2)/2 + 3 || Math.abs(z - (z1+z2)/2) != 3
                        && (z != (z1+z2)/2 || x < (x1+x2)/2 || x > (x1+x2)/2 + 1))
                    placeIfEmptyClipped(level, x, yOff + 1, z, carpet);
        // Centre piece
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        // The centre piece is the f_50479_ state with the f_50169_ state on top, on (mx, mz) and
        // (mx+1, mz).
        placeIfEmptyClipped(level, mx,   yOff+1, mz, Blocks.f_50479_.m_49966_());
        placeIfEmptyClipped(level, mx,   yOff+2, mz, Blocks.f_50169_.m_49966_());
        placeIfEmptyClipped(level, mx+1, yOff+1, mz, Blocks.f_50479_.m_49966_());
        placeIfEmptyClipped(level, mx+1, yOff+2, mz, Blocks.f_50169_.m_49966_());
        // Rows of chairs facing the centre
        for (int dx = -2; dx <= 3; dx++) {
            // dx -2..3 gives six seats per row, centred on the two-cell piece; the row at mz-3
            // faces SOUTH and the row at mz+3 faces NORTH, both toward mz.
            placeIfEmptyClipped(level, mx+dx, yOff+1, mz-3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
            placeIfEmptyClipped(level, mx+dx, yOff+1, mz+3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }
        // Corner decorations
        placeIfEmptyClipped(level, x1+1, yOff+1, z1+1, Blocks.f_50231_.m_49966_());
        placeIfEmptyClipped(level, x2-1, yOff+1, z1+1, Blocks.f_50572_.m_49966_());
        placeIfEmptyClipped(level, x1+1, yOff+1, z2-1, Blocks.f_50234_.m_49966_());
        placeIfEmptyClipped(level, x2-1, yOff+1, z2-1, Blocks.f_50235_.m_49966_());
        // Loot chest
        placeLootChestClipped(level, x2-2, yOff+1, z2-2, zone, rand);
        // Chandeliers (3 along axis)
        int cy = yOff + floorH - 1;
        // The three lights share column mx and hang over the two seat rows and the centre piece,
        // at mz-3, mz and mz+3.
        setClipped(level, new BlockPos(mx, cy, mz-3),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        setClipped(level, new BlockPos(mx, cy, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        setClipped(level, new BlockPos(mx, cy, mz+3),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        setClipped(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
        setClipped(level, new BlockPos(mx-4, yOff, mz-4), Blocks.f_50141_.m_49966_(), 2);
        setClipped(level, new BlockPos(mx+4, yOff, mz+4), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Fills a storage room with a grid of containers, a two-high run on the x2-1 wall near z1, two
     * lights and two floor-layer blocks. It takes no zone and calls no loot-chest helper.
     */
    static void placeMansionStorage(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, RandomSource rand) {
        // Rows of containers
        for (int z = z1+1; z <= z2-2; z += 2)
            for (int x = x1+1; x <= x2-2; x += 3) {
                // The grid steps 3 in x and 2 in z, starting one in from x1/z1 and stopping two
                // before x2/z2; for x1=z1=0, x2=10, z2=8 containers go at x 1, 4, 7 on z 1, 3, 5,
                // nine in all.
                BlockPos cp = new BlockPos(x, yOff + 1, z);
                // Containers are set straight on the level instead of through placeIfEmptyClipped. Each one is
                // gated on inClip for its column and on the level check at that position.
                if (inClip(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp))
                    level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        // Shelving on the far wall
        placeIfEmptyClipped(level, x2-1, yOff+1, z1+1, Blocks.f_50091_.m_49966_());
        // The cell (x2-1, yOff+1, z1+1) is targeted twice: first with the f_50091_ state on the
        // line above, then by this loop with the f_50618_ state, which covers z1+1..z1+4 at two
        // heights.
        for (int z = z1+1; z <= z1+4; z++) {
            placeIfEmptyClipped(level, x2-1, yOff+1, z, Blocks.f_50618_.m_49966_());
            placeIfEmptyClipped(level, x2-1, yOff+2, z, Blocks.f_50618_.m_49966_());
        }
        // Chandeliers
        int cy = yOff + floorH - 1;
        // The lights and floor-layer blocks clamp to x2-1/z2-1; for x1=z1=0, x2=z2=10 the lights
        // go to (4, 5) and (8, 9).
        setClipped(level, new BlockPos(Math.min(x1+4, x2-1), cy, Math.min(z1+5, z2-1)),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        setClipped(level, new BlockPos(Math.min(x1+8, x2-1), cy, Math.min(z1+12, z2-1)),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        setClipped(level, new BlockPos(Math.min(x1+4, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
        setClipped(level, new BlockPos(Math.min(x1+8, x2-1), yOff, Math.min(z1+9, z2-1)), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Furnishes a master bedroom: carpet, a double bed made of two side-by-side beds, two-high
     * stands at x1+1, a 2x2 block on the x2-1 wall, an item at (x2-2, z2-2), a loot chest at
     * (x2-2, z1+2), a central light and one floor-layer block.
     */
    static void placeMansionMasterBed(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // The carpet test below has three clauses: the first skips x1+2..x1+3 on the bed rows
        // min(z1+5, z2-2) and min(z1+6, z2-1); the second skips (x2-1, z1+3) and (x2-1, z1+4); the
        // third skips (x2-2, z1+2) and (x2-2, z2-2). For x1=z1=0, x2=z2=12 the beds take z 5 and 6
        // and the carpet fills x 2..10, z 2..8 minus those cells.
        BlockState carpet = Blocks.f_50336_.m_49966_();
        // Carpet centre. It leaves out the cells of the beds, the wardrobe, the vanity and the loot
        // chest below, which are placed only where empty.
        for (int x = x1+2; x <= Math.min(x1+10, x2-1); x++)
            for (int z = z1+2; z <= Math.min(z1+8, z2-1); z++)
                if ((x > x1+3 || z < Math.min(z1+5, z2-2) || z > Math.min(z1+6, z2-1))
                        && (x != x2-1 || z != z1+3 && z != z1+4) && (x != x2-2 || z != z1+2 && z != z2-2))
                    placeIfEmptyClipped(level, x, yOff + 1, z, carpet);
        // Double bed: two beds side by side, heads to the west
        int bedZ = Math.min(z1 + 5, z2 - 2);
        // dz 0 and 1 give two beds side by side on bedZ and bedZ+1, each two cells long in x with
        // the head at x1+2 and the foot at x1+3.
        for (int dz = 0; dz <= 1; dz++) {
            BlockPos foot = new BlockPos(x1+3, yOff+1, bedZ+dz);
            BlockPos head = new BlockPos(x1+2, yOff+1, bedZ+dz);
            // Only the foot's column goes through inClip, but the level check runs on both cells,
            // and the two set calls share one branch, so either both halves are written or neither
            // is.
            if (inClip(foot.m_123341_(), foot.m_123343_()) && level.m_46859_(foot) && level.m_46859_(head)) {
                // FOOT and HEAD both take Direction.WEST for f_61374_, matching the head lying one
                // block west, at lower x, of the foot.
                level.m_7731_(foot, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 2);
                level.m_7731_(head, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD), 2);
            }
        }
        // Nightstands
        placeIfEmptyClipped(level, x1+1, yOff+1, z1+4, Blocks.f_50618_.m_49966_());
        // The stands at z1+4 and ns2Z each put the f_152482_ state on the f_50618_ state; ns2Z
        // clamps to z2-1 while z1+4 does not.
        placeIfEmptyClipped(level, x1+1, yOff+2, z1+4, Blocks.f_152482_.m_49966_());
        int ns2Z = Math.min(z1+7, z2-1);
        placeIfEmptyClipped(level, x1+1, yOff+1, ns2Z, Blocks.f_50618_.m_49966_());
        placeIfEmptyClipped(level, x1+1, yOff+2, ns2Z, Blocks.f_152482_.m_49966_());
        // Large wardrobe
        placeIfEmptyClipped(level, x2-1, yOff+1, z1+3, Blocks.f_50618_.m_49966_());
        // The x2-1 wall gets a 2x2 face of the f_50618_ state over z1+3..z1+4 and yOff+1..yOff+2,
        // with no clamp.
        placeIfEmptyClipped(level, x2-1, yOff+1, z1+4, Blocks.f_50618_.m_49966_());
        placeIfEmptyClipped(level, x2-1, yOff+2, z1+3, Blocks.f_50618_.m_49966_());
        placeIfEmptyClipped(level, x2-1, yOff+2, z1+4, Blocks.f_50618_.m_49966_());
        // Vanity
        placeIfEmptyClipped(level, x2-2, yOff+1, z2-2, Blocks.f_50236_.m_49966_());
        // Loot chest
        placeLootChestClipped(level, x2-2, yOff+1, z1+2, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        setClipped(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        setClipped(level, new BlockPos(x1+5, yOff, z1+5), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Furnishes a smaller bedroom: carpet, a single bed with its head at x1+1 and foot at x1+2 on
     * row min(z1+4, z2-1), two stands, an item at (x2-2, z2-2), a loot chest at (x2-2, min(z1+8,
     * z2-1)), a light and a floor-layer block.
     */
    static void placeMansionBedroom(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // The carpet covers x1+2..min(x1+7, x2-1) by z1+2..min(z1+6, z2-1) and skips the bed's
        // foot, the stand at (x2-1, z1+2) and, at x2-2, rows z2-2 and min(z1+8, z2-1). For
        // x1=z1=0, x2=z2=8 the foot is (2, 4), and at x=6 rows 6 and 7 are skipped, of which only
        // 6 is in the carpet's z range 2..6.
        BlockState carpet = Blocks.f_50339_.m_49966_();
        // Carpet, leaving out the cells of the bed's foot, the nightstand, the vanity and the loot
        // chest below, which are placed only where empty
        for (int x = x1+2; x <= Math.min(x1+7, x2-1); x++)
            for (int z = z1+2; z <= Math.min(z1+6, z2-1); z++)
                if ((x != x1+2 || z != Math.min(z1+4, z2-1)) && (x != x2-1 || z != z1+2)
                        && (x != x2-2 || z != z2-2 && z != Math.min(z1+8, z2-1)))
                    placeIfEmptyClipped(level, x, yOff + 1, z, carpet);
        // Bed with its head to the west
        BlockPos foot = new BlockPos(x1+2, yOff+1, Math.min(z1+4, z2-1));
        BlockPos head = new BlockPos(x1+1, yOff+1, Math.min(z1+4, z2-1));
        // As in the master bedroom, both halves are written only when the foot's column passes
        // inClip and the level check holds at both cells.
        if (inClip(foot.m_123341_(), foot.m_123343_()) && level.m_46859_(foot) && level.m_46859_(head)) {
            level.m_7731_(foot, Blocks.f_50066_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 2);
            level.m_7731_(head, Blocks.f_50066_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD), 2);
        }
        // Nightstands
        placeIfEmptyClipped(level, x1+1, yOff+1, z1+3, Blocks.f_50618_.m_49966_());
        placeIfEmptyClipped(level, x1+1, yOff+2, z1+3, Blocks.f_152482_.m_49966_());
        // The x2-1 stand is two f_50618_ cells stacked, unlike the x1+1 stand, which is topped
        // with the f_152482_ state.
        placeIfEmptyClipped(level, x2-1, yOff+1, z1+2, Blocks.f_50618_.m_49966_());
        placeIfEmptyClipped(level, x2-1, yOff+2, z1+2, Blocks.f_50618_.m_49966_());
        // Vanity / dressing table
        placeIfEmptyClipped(level, x2-2, yOff+1, z2-2, Blocks.f_50232_.m_49966_());
        // Loot chest
        placeLootChestClipped(level, x2-2, yOff+1, Math.min(z1+8, z2-1), zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        setClipped(level, new BlockPos((x1+x2)/2, cy, (z1+z2)/2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        setClipped(level, new BlockPos(Math.min(x1+4, x2-1), yOff, Math.min(z1+4, z2-1)), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Lines a library with shelf walls, a desk and seat at the centre, a 5x5 carpet around them, a
     * loot chest near z1, a light and two floor-layer blocks. The far wall at z2-1 is three high
     * over x1+1..x2-1; the side walls at x1+1 and x2-1 are two high and stop at z2-2, so the two
     * far corners belong to the far wall alone.
     */
    static void placeMansionLibrary(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH, IslandShapeHelper.Zone zone, RandomSource rand) {
        // Shelf-lined walls on the far, west and east sides
        for (int x = x1+1; x <= x2-1; x++) {
            placeIfEmptyClipped(level, x, yOff+1, z2-1, Blocks.f_50078_.m_49966_());
            placeIfEmptyClipped(level, x, yOff+2, z2-1, Blocks.f_50078_.m_49966_());
            placeIfEmptyClipped(level, x, yOff+3, z2-1, Blocks.f_50078_.m_49966_());
        }
        for (int z = z1+1; z <= z2-2; z++) {
            placeIfEmptyClipped(level, x1+1, yOff+1, z, Blocks.f_50078_.m_49966_());
            placeIfEmptyClipped(level, x1+1, yOff+2, z, Blocks.f_50078_.m_49966_());
        }
        for (int z = z1+1; z <= z2-2; z++) {
            placeIfEmptyClipped(level, x2-1, yOff+1, z, Blocks.f_50078_.m_49966_());
            placeIfEmptyClipped(level, x2-1, yOff+2, z, Blocks.f_50078_.m_49966_());
        }
        // Desk and chair in centre
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        // The desk is the f_50479_ state with the f_50399_ state on top at (mx, mz); the seat one
        // row further along z at mz+1 faces NORTH toward it.
        placeIfEmptyClipped(level, mx, yOff+1, mz, Blocks.f_50479_.m_49966_());
        placeIfEmptyClipped(level, mx, yOff+2, mz, Blocks.f_50399_.m_49966_());
        placeIfEmptyClipped(level, mx, yOff+1, mz+1, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        // Carpet around the desk
        BlockState carpet = Blocks.f_50350_.m_49966_();
        // This 5x5 covers the desk and chair cells at yOff+1, which are set before it. Reordering
        // these steps changes what ends up in those two cells if placeIfEmptyClipped overwrites.
        for (int x = mx-2; x <= mx+2; x++)
            for (int z = mz-2; z <= mz+2; z++)
                placeIfEmptyClipped(level, x, yOff+1, z, carpet);
        // Loot chest
        placeLootChestClipped(level, x1+3, yOff+1, z1+2, zone, rand);
        // Chandelier
        int cy = yOff + floorH - 1;
        setClipped(level, new BlockPos(mx, cy, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        setClipped(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
        // The second floor-layer block sits toward the x1/z2 corner at (x1+4, z2-4), unclamped.
        setClipped(level, new BlockPos(x1+4, yOff, z2-4), Blocks.f_50141_.m_49966_(), 2);
    }

    /**
     * Runs a three-wide strip down the centre column mx for the hall's whole z span, with lights
     * every 6 blocks and floor-layer blocks every 8 along it.
     */
    private static void placeMansionHallway(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int yOff, int floorH) {
        BlockState carpet = Blocks.f_50350_.m_49966_();
        int mx = (x1+x2)/2;
        // Carpet runner, three blocks wide
        for (int z = z1; z <= z2; z++)
            for (int dx = -1; dx <= 1; dx++)
                placeIfEmptyClipped(level, mx+dx, yOff+1, z, carpet);
        // Hanging chandeliers
        int cy = yOff + floorH - 1;
        // Lights start at z1+4 and stop at or before z2-2; for z1=0, z2=20 they fall on 4, 10 and
        // 16, and a hall with z2 < z1+6 gets none.
        for (int z = z1+4; z <= z2-2; z += 6)
            setClipped(level, new BlockPos(mx, cy, z), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Blocks set into the floor
        for (int z = z1+3; z <= z2-2; z += 8) {
            // Floor-layer blocks start at z1+3 with the same z2-2 bound; for z1=0, z2=20 that is 3
            // and 11, since 19 exceeds 18.
            setClipped(level, new BlockPos(mx, yOff, z), Blocks.f_50141_.m_49966_(), 2);
        }
    }

    /**
     * Builds an enchanting room around its centre: a 9x9 carpet, the f_50201_ state at (mx, mz), a
     * two-high shelf ring two blocks out, three lights and a floor-layer block.
     */
    static void placeMansionEnchanting(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                         int yOff, int floorH, RandomSource rand) {
        // A cell is carpeted when its Manhattan distance from the centre exceeds 3, or when its
        // larger axis distance is not 2 and it is not the centre. That leaves out the twelve ring
        // cells and the centre: 68 of the 81 cells are carpeted, including the four (±2, ±2)
        // corners, whose Manhattan distance is 4.
        BlockState carpet = Blocks.f_50350_.m_49966_();
        // The carpet is laid first over a 9x9 around the centre. It leaves out the cells of the
        // table and the shelves that follow, which are placed only where empty.
        int mx = (x1+x2)/2, mz = (z1+z2)/2;
        // Carpet centre
        for (int x = mx-4; x <= mx+4; x++)
            for (int z = mz-4; z <= mz+4; z++)
                if (Math.abs(x-mx) + Math.abs(z-mz) > 3
                        || Math.max(Math.abs(x-mx), Math.abs(z-mz)) != 2 && (x != mx || z != mz))
                    placeIfEmptyClipped(level, x, yOff+1, z, carpet);
        // Enchantment table at centre
        placeIfEmptyClipped(level, mx, yOff+1, mz, Blocks.f_50201_.m_49966_());
        // Shelf ring around the table, leaving the inner 3x3 free
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -2; dz <= 2; dz++)
                if ((Math.abs(dx) > 1 || Math.abs(dz) > 1) && Math.abs(dx)+Math.abs(dz) <= 3) {
                    // The test keeps cells outside the inner 3x3 whose Manhattan distance is at
                    // most 3: the 5x5 border minus its four corners, twelve columns, each two
                    // high.
                    placeIfEmptyClipped(level, mx+dx, yOff+1, mz+dz, Blocks.f_50078_.m_49966_());
                    placeIfEmptyClipped(level, mx+dx, yOff+2, mz+dz, Blocks.f_50078_.m_49966_());
                }
        // Chandeliers
        int cy = yOff + floorH - 1;
        // Besides the centre, lights hang at two opposite diagonal corners of the carpet, (mx-4,
        // mz-4) and (mx+4, mz+4).
        setClipped(level, new BlockPos(mx, cy, mz), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        setClipped(level, new BlockPos(mx-4, cy, mz-4), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        setClipped(level, new BlockPos(mx+4, cy, mz+4), Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        // Block set into the floor
        setClipped(level, new BlockPos(mx, yOff, mz), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 工房: 奥の壁沿いに作業設備を並べ、両側の壁にチェストを配置 */
    static void placeMansionCrafting(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                       int baseY, int floorHeight, RandomSource rand) {
        // 奥の壁沿いに作業設備
        placeIfEmptyClipped(level, x1 + 2, baseY + 1, z1 + 2, Blocks.f_50091_.m_49966_());
        // The z1+2 row holds five items at x1+2 and every second column up to x1+10, each after
        // the first clamped to x2-1; in a room with x2 = x1+7 the last three all resolve to x1+6,
        // so that cell is targeted three times.
        placeIfEmptyClipped(level, Math.min(x1 + 4, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50322_.m_49966_());
        placeIfEmptyClipped(level, Math.min(x1 + 6, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50623_.m_49966_());
        placeIfEmptyClipped(level, Math.min(x1 + 8, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50679_.m_49966_());
        placeIfEmptyClipped(level, Math.min(x1 + 10, x2 - 1), baseY + 1, z1 + 2, Blocks.f_50625_.m_49966_());

        // 二列目の設備
        placeIfEmptyClipped(level, x1 + 2, baseY + 1, Math.min(z1 + 4, z2 - 1), Blocks.f_50094_.m_49966_());
        // The second row at min(z1+4, z2-1) holds three items side by side at x1+2..x1+4, only the
        // last clamped.
        placeIfEmptyClipped(level, x1 + 3, baseY + 1, Math.min(z1 + 4, z2 - 1), Blocks.f_50620_.m_49966_());
        placeIfEmptyClipped(level, Math.min(x1 + 4, x2 - 1), baseY + 1, Math.min(z1 + 4, z2 - 1), Blocks.f_50619_.m_49966_());

        // 両側の壁沿いにチェストの列（空いている場所だけ）
        for (int z = Math.min(z1 + 6, z2 - 1); z <= Math.min(z1 + 12, z2 - 1); z += 2) {
            // Side containers run from min(z1+6, z2-1) to min(z1+12, z2-1) in steps of 2; for
            // z1=0, z2=20 that is z 6, 8, 10, 12 on each side, and for z2 <= z1+7 both bounds
            // become z2-1, leaving one per side.
            BlockPos cp = new BlockPos(x1 + 1, baseY + 1, z);
            // Like the storage grid, these go straight to m_7731_ once inClip and the level check
            // at the position pass.
            if (inClip(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }
        for (int z = Math.min(z1 + 6, z2 - 1); z <= Math.min(z1 + 12, z2 - 1); z += 2) {
            BlockPos cp = new BlockPos(x2 - 1, baseY + 1, z);
            if (inClip(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }

        // シーリングライト
        int cy = baseY + floorHeight - 1;
        setClipped(level, new BlockPos((x1 + x2) / 2, cy, (z1 + z2) / 2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床に埋め込んだ光源
        setClipped(level, new BlockPos(Math.min(x1 + 5, x2 - 1), baseY, Math.min(z1 + 5, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
        setClipped(level, new BlockPos(Math.min(x1 + 8, x2 - 1), baseY, Math.min(z1 + 10, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 醸造室: 醸造台と周辺設備、壁際のチェスト */
    static void placeMansionBrewing(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int baseY, int floorHeight, RandomSource rand) {
        // 醸造台の配置
        placeIfEmptyClipped(level, x1 + 3, baseY + 1, z1 + 3, Blocks.f_50255_.m_49966_());
        // Places the f_50255_ state at x1+3 and at min(x1+5, x2-1) on row z1+3, two f_50135_ cells
        // on row min(z1+5, z2-1), one f_152476_ cell at min(x1+7, x2-1), a container row along
        // z2-2, a light and one floor-layer block. With x2 <= x1+6 the second f_50255_ cell and
        // the f_152476_ cell both clamp to (x2-1, z1+3).
        placeIfEmptyClipped(level, Math.min(x1 + 5, x2 - 1), baseY + 1, z1 + 3, Blocks.f_50255_.m_49966_());

        // 手前の設備
        placeIfEmptyClipped(level, x1 + 3, baseY + 1, Math.min(z1 + 5, z2 - 1), Blocks.f_50135_.m_49966_());
        placeIfEmptyClipped(level, Math.min(x1 + 4, x2 - 1), baseY + 1, Math.min(z1 + 5, z2 - 1), Blocks.f_50135_.m_49966_());

        // 奥の設備
        placeIfEmptyClipped(level, Math.min(x1 + 7, x2 - 1), baseY + 1, z1 + 3, Blocks.f_152476_.m_49966_());

        // 壁際にチェスト（空いている場所だけ）
        for (int x = x1 + 1; x <= Math.min(x1 + 3, x2 - 1); x++) {
            // Containers go at z2-2 from x1+1 to min(x1+3, x2-1), three whenever x2 >= x1+4, each
            // written directly after inClip and the level check.
            BlockPos cp = new BlockPos(x, baseY + 1, z2 - 2);
            if (inClip(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }

        // シーリングライト
        int cy = baseY + floorHeight - 1;
        setClipped(level, new BlockPos((x1 + x2) / 2, cy, (z1 + z2) / 2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床に埋め込んだ光源
        setClipped(level, new BlockPos(x1 + 4, baseY, z1 + 4), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 武器庫: 壁際の柱、ルートチェスト、チェストの列、床のカーペット */
    static void placeMansionArmory(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                     int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 両側の壁際に2段の柱
        for (int z = z1 + 2; z <= z2 - 2; z += 3) {
            // Two-high pillars stand on columns x1+2 and x2-2 every third row from z1+2 up to
            // z2-2; for z1=0, z2=12 they sit on z 2, 5 and 8.
            placeIfEmptyClipped(level, x1 + 2, baseY + 1, z, Blocks.f_50479_.m_49966_());
            placeIfEmptyClipped(level, x1 + 2, baseY + 2, z, Blocks.f_50479_.m_49966_());
            placeIfEmptyClipped(level, x2 - 2, baseY + 1, z, Blocks.f_50479_.m_49966_());
            placeIfEmptyClipped(level, x2 - 2, baseY + 2, z, Blocks.f_50479_.m_49966_());
        }

        // ルートチェストを3つ配置
        placeLootChestClipped(level, Math.min(x1 + 4, x2 - 2), baseY + 1, z1 + 2, zone, rand);
        // All three loot chests clamp x to x2-2; with x2 <= x1+6 the first two land on the same
        // cell (x2-2, z1+2).
        placeLootChestClipped(level, Math.min(x1 + 6, x2 - 2), baseY + 1, z1 + 2, zone, rand);
        placeLootChestClipped(level, Math.min(x1 + 4, x2 - 2), baseY + 1, z2 - 2, zone, rand);

        // チェストの列（空いている場所だけ）
        int armChestZ = Math.min(z1 + 5, z2 - 2);
        // The container row on armChestZ starts at min(x1+4, x2-3) and steps 2 up to x2-3; for
        // x1=0, x2=12 that is x 4, 6 and 8.
        for (int x = Math.min(x1 + 4, x2 - 3); x <= x2 - 3; x += 2) {
            BlockPos cp = new BlockPos(x, baseY + 1, armChestZ);
            if (inClip(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp)) {
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
            }
        }

        // 床にカーペット
        BlockState carpet = Blocks.f_50348_.m_49966_();
        // The carpet runs after the pillars and containers; its area x1+3..x2-3 by z1+3..z2-3
        // leaves out the pillar columns and the loot chests' rows but includes the container row
        // at z1+5 whenever z2 >= z1+8.
        for (int x = x1 + 3; x <= x2 - 3; x++) {
            for (int z = z1 + 3; z <= z2 - 3; z++) {
                placeIfEmptyClipped(level, x, baseY + 1, z, carpet);
            }
        }

        // シーリングライト
        int cy = baseY + floorHeight - 1;
        setClipped(level, new BlockPos((x1 + x2) / 2, cy, (z1 + z2) / 2),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床に埋め込んだ光源（2か所）
        setClipped(level, new BlockPos(Math.min(x1 + 5, x2 - 1), baseY, Math.min(z1 + 5, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
        setClipped(level, new BlockPos(Math.min(x1 + 8, x2 - 1), baseY, Math.min(z1 + 10, z2 - 1)), Blocks.f_50141_.m_49966_(), 2);
    }

    // ══════════════════════════════════════════════════════
    // 個別デザインの部屋
    // ══════════════════════════════════════════════════════

    /** VIPラウンジ: 中央の大型ソファ、椅子、暖炉、ルートチェスト */
    private static void placeMansionVipLounge(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 床にカーペット
        BlockState carpet = Blocks.f_50350_.m_49966_();
        // Fills a lounge from its centre: carpet two in from every wall, a 7x3 block of two-high
        // cells, seats on rows mz-2 and mz+2, seat pairs near the corners, a fireplace on the x1+1
        // wall around mz, corner items, a loot chest, five lights along x and nine floor-layer
        // blocks. Besides the carpet bounds, offsets come from the centre or fixed wall distances
        // and none use Math.min.
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                placeIfEmptyClipped(level, x, baseY + 1, z, carpet);

        // 中央に 7x3 の大型ソファ
        int mx = (x1 + x2) / 2, mz = (z1 + z2) / 2;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                placeIfEmptyClipped(level, mx + dx, baseY + 1, mz + dz, Blocks.f_50479_.m_49966_()); // 座面
                placeIfEmptyClipped(level, mx + dx, baseY + 2, mz + dz, Blocks.f_50399_.m_49966_()); // 上段
            }
        }
        // ソファの両側に向かい合わせの椅子
        for (int dx = -3; dx <= 3; dx += 2) {
            // dx -3, -1, 1 and 3 give four seats per side facing the 7x3 block, SOUTH on mz-2 and
            // NORTH on mz+2.
            placeIfEmptyClipped(level, mx + dx, baseY + 1, mz - 2, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
            placeIfEmptyClipped(level, mx + dx, baseY + 1, mz + 2, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }

        // 四隅に椅子を2脚ずつ
        for (int cx : new int[]{x1 + 3, x2 - 5})
            for (int cz : new int[]{z1 + 3, z2 - 5}) {
                // Seat pairs stand at x1+3 and x2-5 crossed with z1+3 and z2-5, each pair covering
                // cz and cz+1 and facing EAST, eight seats in all.
                placeIfEmptyClipped(level, cx, baseY + 1, cz, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
                placeIfEmptyClipped(level, cx, baseY + 1, cz + 1, Blocks.f_50269_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
            }

        // 壁際の暖炉: 両側の柱
        for (int dy = 1; dy <= 4; dy++) {
            // The fireplace has two four-high columns at mz-1 and mz+1 on x1+1, joined at baseY+4
            // over mz, with the f_50683_ state at the foot of the gap between them.
            placeIfEmptyClipped(level, x1 + 1, baseY + dy, mz - 1, Blocks.f_50076_.m_49966_());
            placeIfEmptyClipped(level, x1 + 1, baseY + dy, mz + 1, Blocks.f_50076_.m_49966_());
        }
        placeIfEmptyClipped(level, x1 + 1, baseY + 4, mz, Blocks.f_50076_.m_49966_()); // 上部をつなぐ

        // 暖炉の中
        placeIfEmptyClipped(level, x1 + 1, baseY + 1, mz, Blocks.f_50683_.m_49966_());

        // 四隅に装飾
        placeIfEmptyClipped(level, x1 + 2, baseY + 1, z1 + 1, Blocks.f_50231_.m_49966_());
        placeIfEmptyClipped(level, x2 - 2, baseY + 1, z1 + 1, Blocks.f_50572_.m_49966_());
        placeIfEmptyClipped(level, x1 + 2, baseY + 1, z2 - 1, Blocks.f_50234_.m_49966_());
        placeIfEmptyClipped(level, x2 - 2, baseY + 1, z2 - 1, Blocks.f_50235_.m_49966_());

        // チェスト（コーナーに）
        placeLootChestClipped(level, x2 - 2, baseY + 1, z2 - 3, zone, rand);

        // シーリングライト（5点）
        int cy = baseY + floorHeight - 1;
        // dx -8..8 in steps of 4 puts five lights at mx-8, mx-4, mx, mx+4 and mx+8; the floor loop
        // after it pairs dx -10, 0, 10 with dz -5, 0, 5 for nine blocks.
        for (int dx = -8; dx <= 8; dx += 4) {
            setClipped(level, new BlockPos(mx + dx, cy, mz),
               Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        }

        // 床に埋め込んだ光源
        for (int dx = -10; dx <= 10; dx += 10)
            for (int dz = -5; dz <= 5; dz += 5)
                setClipped(level, new BlockPos(mx + dx, baseY, mz + dz), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 展示室: 展示ケース、奥の壁の棚、ルートチェスト */
    private static void placeMansionExhibit(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                      int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 床にカーペット
        BlockState carpet = Blocks.f_50344_.m_49966_();
        // Fills an exhibit room with carpet, a grid of two-high stands each capped with the
        // f_50681_ state, a spaced run along z2-1, two loot chests near z1, three lights and three
        // floor-layer blocks.
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                placeIfEmptyClipped(level, x, baseY + 1, z, carpet);

        // 展示ケース風の配置
        int spacing = 6;
        // Stands go every 6 blocks from x1+4/z1+4 up to x2-4/z2-4; for x1=z1=0, x2=20, z2=14 that
        // is x 4, 10, 16 by z 4, 10, six stands.
        for (int x = x1 + 4; x <= x2 - 4; x += spacing)
            for (int z = z1 + 4; z <= z2 - 4; z += spacing) {
                // ケース台座（2段）
                placeIfEmptyClipped(level, x, baseY + 1, z, Blocks.f_50479_.m_49966_());
                placeIfEmptyClipped(level, x, baseY + 2, z, Blocks.f_50479_.m_49966_());
                // 上部にランタン
                placeIfEmptyClipped(level, x, baseY + 3, z, Blocks.f_50681_.m_49966_());
            }

        // 奥の壁沿いに2段積みのブロック
        for (int x = x1 + 2; x <= x2 - 2; x += 3)
            { placeIfEmptyClipped(level, x, baseY + 1, z2 - 1, Blocks.f_50078_.m_49966_());
              // The z2-1 run takes every third column from x1+2 to x2-2, two high.
              placeIfEmptyClipped(level, x, baseY + 2, z2 - 1, Blocks.f_50078_.m_49966_()); }

        // ルートチェスト（手前の壁の両端に）
        placeLootChestClipped(level, x1 + 3, baseY + 1, z1 + 2, zone, rand);
        placeLootChestClipped(level, x2 - 3, baseY + 1, z1 + 2, zone, rand);

        // シーリングライト（スポットライト風に多点配置）
        int cy = baseY + floorHeight - 1;
        // Lights go at mx-10, mx and mx+10 on the middle row, and the floor loop below uses
        // offsets -8, 0 and 8; neither is clamped.
        for (int cx = (x1+x2)/2 - 10; cx <= (x1+x2)/2 + 10; cx += 10)
            setClipped(level, new BlockPos(cx, cy, (z1 + z2) / 2),
               Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床に埋め込んだ光源
        for (int dx = -8; dx <= 8; dx += 8)
            setClipped(level, new BlockPos((x1+x2)/2 + dx, baseY, (z1 + z2)/2), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 最上級スイート: ベッド・書斎コーナー・バーカウンター */
    private static void placeMansionPenthouse(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                        int baseY, int floorHeight, IslandShapeHelper.Zone zone, RandomSource rand) {
        // 床にカーペット
        BlockState carpet = Blocks.f_50336_.m_49966_();
        // Furnishes a suite around its centre: carpet, two side-by-side beds on rows mz and mz+1,
        // topped stands at mz-1 and mz+2, seven seats on x2-2, a topped post at x2-5, a two-high
        // run at x1+2 near z1, corner items, a loot chest, a hanging centre group with four more
        // lights, and five floor-layer blocks.
        int mx = (x1 + x2) / 2, mz = (z1 + z2) / 2;
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                placeIfEmptyClipped(level, x, baseY + 1, z, carpet);

        // ベッド2台を並べる（頭は西向き）
        for (int dz = 0; dz <= 1; dz++) {
            // Heads sit at x1+3 and feet at x1+4, so the stands at x1+2 are just past the heads,
            // one row outside the bed rows on each side.
            BlockPos foot = new BlockPos(x1 + 4, baseY + 1, mz + dz);
            BlockPos head = new BlockPos(x1 + 3, baseY + 1, mz + dz);
            if (inClip(foot.m_123341_(), foot.m_123343_()) && level.m_46859_(foot) && level.m_46859_(head)) {
                level.m_7731_(foot, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.FOOT), 2);
                level.m_7731_(head, Blocks.f_50028_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_, Direction.WEST)
                    .m_61124_(BlockStateProperties.f_61391_, BedPart.HEAD), 2);
            }
        }

        // ベッド脇の台と小物
        placeIfEmptyClipped(level, x1 + 2, baseY + 1, mz - 1, Blocks.f_50618_.m_49966_());
        placeIfEmptyClipped(level, x1 + 2, baseY + 2, mz - 1, Blocks.f_152482_.m_49966_());
        placeIfEmptyClipped(level, x1 + 2, baseY + 1, mz + 2, Blocks.f_50618_.m_49966_());
        placeIfEmptyClipped(level, x1 + 2, baseY + 2, mz + 2, Blocks.f_152482_.m_49966_());

        // バーカウンター（右側）
        for (int z = mz - 3; z <= mz + 3; z++) {
            // Seven seats from mz-3 to mz+3 on x2-2, all facing WEST into the room.
            placeIfEmptyClipped(level, x2 - 2, baseY + 1, z, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.WEST));
        }
        // カウンター手前の台と飾り
        placeIfEmptyClipped(level, x2 - 5, baseY + 1, mz, Blocks.f_50479_.m_49966_());
        placeIfEmptyClipped(level, x2 - 5, baseY + 2, mz, Blocks.f_50169_.m_49966_());

        // 入口側に2段積みの収納
        for (int z = z1 + 2; z <= z1 + 4; z++) {
            placeIfEmptyClipped(level, x1 + 2, baseY + 1, z, Blocks.f_50618_.m_49966_());
            placeIfEmptyClipped(level, x1 + 2, baseY + 2, z, Blocks.f_50618_.m_49966_());
        }

        // 隅の装飾
        placeIfEmptyClipped(level, x1 + 2, baseY + 1, z2 - 2, Blocks.f_50236_.m_49966_());
        placeIfEmptyClipped(level, x2 - 2, baseY + 1, z1 + 2, Blocks.f_50243_.m_49966_());

        // ルートチェスト
        placeLootChestClipped(level, mx, baseY + 1, z1 + 2, zone, rand);

        // 天井の鎖
        int cy = baseY + floorHeight - 1;
        // As in the entrance hall, the centre gets the f_50184_ state at cy with the lit f_50681_
        // state below at cy-1; the four others at (mx±3, mz±3) hang directly at cy, and the floor
        // loop places five blocks at mx-10..mx+10 in steps of 5.
        setClipped(level, new BlockPos(mx, cy, mz), Blocks.f_50184_.m_49966_(), 2);

        // 吊りランタン5個（中央は鎖の下）
        setClipped(level, new BlockPos(mx, cy - 1, mz),
           Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);
        for (int dx : new int[]{-3, 3})
            for (int dz : new int[]{-3, 3})
                setClipped(level, new BlockPos(mx + dx, cy, mz + dz),
                   Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床に埋め込んだ光源
        for (int dx = -10; dx <= 10; dx += 5)
            setClipped(level, new BlockPos(mx + dx, baseY, mz), Blocks.f_50141_.m_49966_(), 2);
    }

    /** 天体観測室: 中央の台と椅子、チェスト、天井に並ぶランタン */
    private static void placeMansionObservatory(WorldGenLevel level, int x1, int z1, int x2, int z2,
                                          int baseY, int floorHeight, RandomSource rand) {
        // Lays out an observatory around its centre: carpet, a 5x3 platform two high, five seats
        // on each side, four containers on row z2-2, two corner items, a 5-by-3 grid of ceiling
        // lights and three floor-layer blocks. Apart from the carpet bounds nothing is clamped.
        int mx = (x1 + x2) / 2, mz = (z1 + z2) / 2;

        // 床にカーペット
        for (int x = x1 + 2; x <= x2 - 2; x++)
            for (int z = z1 + 2; z <= z2 - 2; z++)
                placeIfEmptyClipped(level, x, baseY + 1, z, Blocks.f_50348_.m_49966_());

        // 中央に 5x3 の台
        for (int dx = -2; dx <= 2; dx++)
            for (int dz = -1; dz <= 1; dz++) {
                placeIfEmptyClipped(level, mx + dx, baseY + 1, mz + dz, Blocks.f_50479_.m_49966_()); // 下段
                placeIfEmptyClipped(level, mx + dx, baseY + 2, mz + dz, Blocks.f_50399_.m_49966_()); // 上段
            }

        // 台の両側に向かい合わせの椅子
        for (int dx = -4; dx <= 4; dx += 2) {
            // dx -4..4 in steps of 2 gives seats at mx-4, mx-2, mx, mx+2 and mx+4, on mz-3 facing
            // SOUTH and mz+3 facing NORTH, one row clear of the platform's mz-1..mz+1.
            placeIfEmptyClipped(level, mx + dx, baseY + 1, mz - 3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
            placeIfEmptyClipped(level, mx + dx, baseY + 1, mz + 3, Blocks.f_50269_.m_49966_()
                .m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        }

        // 壁際にチェスト（空いている場所だけ）
        for (int x = x1 + 2; x <= x1 + 5; x++) {
            // Four containers at x1+2..x1+5 on z2-2, each written directly once inClip and the
            // level check pass.
            BlockPos cp = new BlockPos(x, baseY + 1, z2 - 2);
            if (inClip(cp.m_123341_(), cp.m_123343_()) && level.m_46859_(cp))
                level.m_7731_(cp, Blocks.f_50087_.m_49966_(), 2);
        }

        // 隅の設備
        placeIfEmptyClipped(level, x2 - 2, baseY + 1, z2 - 2, Blocks.f_50094_.m_49966_());
        placeIfEmptyClipped(level, x2 - 2, baseY + 1, z2 - 3, Blocks.f_50091_.m_49966_());

        // シーリングライト = 星の配置
        int cy = baseY + floorHeight - 1;
        // cx steps 6 from mx-12 to mx+12, five columns, and cz steps 5 from mz-5 to mz+5, three
        // rows, giving fifteen lights.
        for (int cx = mx - 12; cx <= mx + 12; cx += 6)
            for (int cz = mz - 5; cz <= mz + 5; cz += 5)
                setClipped(level, new BlockPos(cx, cy, cz),
                   Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

        // 床に埋め込んだ光源
        for (int dx = -10; dx <= 10; dx += 10)
            setClipped(level, new BlockPos(mx + dx, baseY, mz), Blocks.f_50141_.m_49966_(), 2);
    }

    // ─── バルコニー建築 ───────────────────────────────────────

    /**
     * バルコニー: 手すりで囲った屋上テラスと、ガラス壁の小さな東屋。
     *
     * 構造:
     *  - 床: 屋上面 (roofY)
     *  - 手すりフェンス: 四辺 (Y+1)、四隅にランタン
     *  - 東屋 4x4: 四隅は柱、側壁 Y+1～Y+3 はガラスパネル
     *  - 屋根 Y+4
     *  - 前後の壁に出入口、中央に吊りランタン
     */
    static void placeMansionBalcony(WorldGenLevel level, int baseX, int baseZ,
                                      int width, int depth, int roofY,
                                      BlockState fence, RandomSource rand) {
        // Builds a railed terrace on a width-by-depth footprint from (baseX, baseZ): a floor at
        // roofY on the inner cells, a rail ring at roofY+1 with the f_50681_ state on its corners,
        // and a 4x4 shelter around the centre with a roof at roofY+4 and openings on two sides.
        // Every write goes straight to m_7731_ with no clipping or emptiness check, so where two
        // steps target one cell the later one remains.
        int cx = baseX + width  / 2;
        // cx and cz round down; for width=10 cx is baseX+5, for width=9 it is baseX+4.
        int cz = baseZ + depth  / 2;

        // 床
        for (int x = 1; x < width - 1; x++)
            for (int z = 1; z < depth - 1; z++)
                level.m_7731_(new BlockPos(baseX + x, roofY, baseZ + z),
                              Blocks.f_50741_.m_49966_(), 2);

        // 外周手すり Y+1
        for (int x = 0; x < width; x++) {
            // These rows include both corners and the z loop below skips them, so each ring cell
            // is written once before the corners are reset.
            level.m_7731_(new BlockPos(baseX + x, roofY + 1, baseZ),     fence, 2);
            level.m_7731_(new BlockPos(baseX + x, roofY + 1, baseZ + depth - 1), fence, 2);
        }
        for (int z = 1; z < depth - 1; z++) {
            level.m_7731_(new BlockPos(baseX,             roofY + 1, baseZ + z), fence, 2);
            level.m_7731_(new BlockPos(baseX + width - 1, roofY + 1, baseZ + z), fence, 2);
        }

        // 四隅にランタン
        level.m_7731_(new BlockPos(baseX,             roofY + 1, baseZ),             Blocks.f_50681_.m_49966_(), 2);
        // These four writes follow the rail ring, so the corners end as the f_50681_ state rather
        // than fence.
        level.m_7731_(new BlockPos(baseX + width - 1, roofY + 1, baseZ),             Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(new BlockPos(baseX,             roofY + 1, baseZ + depth - 1), Blocks.f_50681_.m_49966_(), 2);
        level.m_7731_(new BlockPos(baseX + width - 1, roofY + 1, baseZ + depth - 1), Blocks.f_50681_.m_49966_(), 2);

        // 側壁: Y+1～Y+3（ガラスパネル）
        // 東屋は中心を囲む 4x4
        int ox1 = cx - 2, ox2 = cx + 1;
        // The shelter spans cx-2..cx+1 by cz-2..cz+1; for baseX=0, width=10 that is x 3..6.
        int oz1 = cz - 2, oz2 = cz + 1;

        for (int x = ox1; x <= ox2; x++)
            for (int z = oz1; z <= oz2; z++) {
                // Only the shelter's border gets walls; the inner 2x2 at cx-1..cx, cz-1..cz stays
                // open up to the roof.
                boolean wall = (x == ox1 || x == ox2 || z == oz1 || z == oz2);
                if (wall) {
                    for (int dy = 1; dy <= 3; dy++) {
                        // 四隅は柱、それ以外はガラスパネル
                        boolean corner = (x == ox1 || x == ox2) && (z == oz1 || z == oz2);
                        // Corner columns take the f_50000_ state at all three heights; the other
                        // border cells get the f_50185_ state passed through orientGlass with
                        // xWall.
                        if (corner) {
                            level.m_7731_(new BlockPos(x, roofY + dy, z), Blocks.f_50000_.m_49966_(), 2);
                        } else {
                            // 壁の向きに合わせてガラスパネルを向ける
                            boolean xWall = (x == ox1 || x == ox2);
                            // xWall is true on the ox1/ox2 sides and false on the oz1/oz2 sides;
                            // corners never reach this branch.
                            level.m_7731_(new BlockPos(x, roofY + dy, z),
                                          orientGlass(Blocks.f_50185_.m_49966_(), xWall), 2);
                        }
                    }
                }
            }

        // 屋根 Y+4
        for (int x = ox1; x <= ox2; x++)
            for (int z = oz1; z <= oz2; z++)
                level.m_7731_(new BlockPos(x, roofY + 4, z), Blocks.f_50741_.m_49966_(), 2);

        // 入口（北側の壁の x = cx-1 / cx を Y+1, Y+2 で空ける）
        for (int dy = 1; dy <= 2; dy++) {
            // The opening writes the f_50016_ state over cx-1 and cx, the two non-corner cells of
            // the oz1 wall, at heights 1 and 2, after the walls were set, so the wall remains
            // there only at roofY+3.
            level.m_7731_(new BlockPos(cx - 1, roofY + dy, oz1), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(cx,     roofY + dy, oz1), Blocks.f_50016_.m_49966_(), 2);
        }
        // 背面も入口
        for (int dy = 1; dy <= 2; dy++) {
            // The same two cells on the oz2 wall get the same state, matching the openings on the
            // oz1 side.
            level.m_7731_(new BlockPos(cx - 1, roofY + dy, oz2), Blocks.f_50016_.m_49966_(), 2);
            level.m_7731_(new BlockPos(cx,     roofY + dy, oz2), Blocks.f_50016_.m_49966_(), 2);
        }

        // 中央ランタン（天井から吊り下がる）
        level.m_7731_(new BlockPos(cx, roofY + 3, cz),
            Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), 2);

    }
}
