package companion.item;

import net.minecraft.class_1792;

/**
 * The summoner item. Using it is handled by CompanionClientMod's UseItemCallback, which opens the
 * summoner screen, so the item itself only carries its settings.
 */
public class CompanionSummonerItem extends class_1792 {

    public CompanionSummonerItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
