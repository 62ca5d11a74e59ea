/*
 * Checks Data's section titles against a fixed order. It also checks that each gun's index in the
 * flattened list is the id Bullets uses to look up its name and image, so stats keys and list
 * positions agree.
 */
package com.ralvanix.dark.labs.boguns;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void sectionsInOrderAndFlattenedPositionIsGunId() {
        List<String> expected = Arrays.asList("Assault Rifles", "Handguns", "Launchers", "Light Machine Guns",
                "Shotguns", "Sniper Rifles", "Submachine Guns", "Zombie Guns", "Other");
        List<Pair<String, List<Composer>>> all = Data.getAllData();
        assertEquals(expected.size(), all.size());
        for (int i = 0; i < all.size(); i++) {
            assertEquals(expected.get(i), all.get(i).first);
        }

        List<Composer> guns = Data.getFlattenedData();
        // All sections together hold 59 guns.
        assertEquals(59, guns.size());
        // Built without a lifecycle, so convertGunNameToFriendlyRead and getImageName must work
        // before setup.
        Bullets bullets = new Bullets();
        for (int id = 0; id < guns.size(); id++) {
            Composer gun = guns.get(id);
            // The id is given as a decimal string, the same form as the gun keys in the stats
            // JSON.
            assertEquals(bullets.convertGunNameToFriendlyRead(Integer.toString(id)), gun.name);
            // The thumbnail's resource name must be the preview image name plus _thumb.
            assertEquals(bullets.getImageName(id) + "_thumb",
                    RuntimeEnvironment.getApplication().getResources().getResourceEntryName(gun.image));
        }
    }
}
