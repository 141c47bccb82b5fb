/*
 * Checks, without the console game, the pieces the jobs rely on: the ownership predicate, the two
 * switches that route a WolfAction to callbacks, and the wolf list payload's codec round trip.
 */
package com.elvalin.wolfhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvalin.wolfhelper.network.WolfData;
import com.elvalin.wolfhelper.network.WolfListPayload;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on: ownership, the two action switches and the wolf list's wire form. */
class WolfHelperRulesTest {

    @Test
    void ownershipNeedsTameAndTheSameRecordedOwner() {
        UUID player = UUID.randomUUID();
        // Arguments are the tame flag, the recorded owner, then the player; of these cases, only
        // tame with the same owner counts as owned.
        assertTrue(WolfHelperMod.isOwnedByPlayer(true, player, player));
        assertFalse(WolfHelperMod.isOwnedByPlayer(false, player, player), "untamed with a stale owner");
        assertFalse(WolfHelperMod.isOwnedByPlayer(true, null, player), "no owner recorded");
        assertFalse(WolfHelperMod.isOwnedByPlayer(true, UUID.randomUUID(), player), "another owner");
    }

    @Test
    void eachSwitchRunsOnlyItsOwnActions() {
        List<String> ran = new ArrayList<>();
        for (WolfAction action : WolfAction.values()) {
            WolfHelperMod.executeWolfAction(action,
                    () -> ran.add(action + " sit"), () -> ran.add(action + " stand"), () -> ran.add(action + " teleport"));
            WolfHelperMod.executeBulkAction(action, () -> ran.add(action + " sit"), () -> ran.add(action + " stand"));
        }
        // Each action goes through both switches, the single-wolf one first. The exact list shows
        // that each switch runs one callback only for its own three actions, and that Trail All
        // stands wolves just as Stand All does.
        assertEquals(List.of("SIT sit", "STAND stand", "TELEPORT teleport",
                "SIT_ALL sit", "STAND_ALL stand", "TRAIL_ALL stand"), ran);
    }

    @Test
    void wolfListGoesThroughItsCodecAndBack() {
        // A non-ASCII name and a fractional health check that strings and floats survive encoding
        // unchanged.
        WolfListPayload sent = new WolfListPayload(List.of(
                new WolfData(UUID.randomUUID(), "Рекс", 15f, 20f),
                new WolfData(UUID.randomUUID(), "Wolf", 4.5f, 40f)));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        WolfListPayload.CODEC.encode(buf, sent);
        assertEquals(sent, WolfListPayload.CODEC.decode(buf));
    }
}
