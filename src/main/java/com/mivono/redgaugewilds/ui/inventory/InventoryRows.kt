/*
 * Builds the Compose rows used in inventory lists for armor sets, artian weapons and appraised
 * charms, plus a wrapper that adds swipe-to-delete to any row content. Each row takes an inCard
 * flag: when it is false the row gets its own padding, and the armor and weapon rows also become
 * clickable; when it is true both are left to the enclosing card. The armor set row works out
 * unlock state by matching armor names against unlockedNames and passes per-part flags down to the
 * private part icon. SwipeDeleteRow reports only an end-to-start dismiss, through onDelete.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.game.GameDatabase
import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponItem
import com.mivono.redgaugewilds.ui.components.AppraisedCharmView
import com.mivono.redgaugewilds.ui.components.ArmorPartIcon
import com.mivono.redgaugewilds.ui.components.EquipmentActions
import com.mivono.redgaugewilds.ui.components.FavoriteButton
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon
import com.mivono.redgaugewilds.ui.components.WeaponView

@Composable
fun ArmorSetRow(
    armorSet: ArmorSet,
    armors: List<Armor>,
    unlockedNames: Set<String>,
    isFavorite: Boolean,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    onUnlockedToggle: () -> Unit,
    inCard: Boolean = false
) {
    // True when at least one piece of the set is unlocked; an empty armors list gives false.
    val anyUnlocked = armors.any { it.name in unlockedNames }
    // Needs both an unlocked and a locked piece, so with 5 pieces and 3 unlocked this is true and
    // the badge shows, while 0 or 5 unlocked gives false.
    val partiallyUnlocked = anyUnlocked && armors.any { it.name !in unlockedNames }
    // clickable is applied before padding, so the touch area includes the padded space around the
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (!inCard) Modifier.clickable(onClick = onClick) else Modifier)
            .then(
                if (inCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        AdaptiveContentHeader(
            title = armorSet.localizedName,
            titleBadge = if (partiallyUnlocked) keepOffIcon else null
        ) {
            // isSelected follows anyUnlocked, so a partly unlocked set still shows as selected;
            // the toggle itself is left to the caller.
            EquipmentActions(
                name = armorSet.localizedName,
                selectionLabel = stringResource(R.string.inventory_filter_unlocked),
                isSelected = anyUnlocked,
                onToggleSelected = onUnlockedToggle,
                isFavorite = isFavorite,
                onToggleFavorite = onFavoriteToggle,
                false,
                null,
                null
            )
        }
        Row(
            modifier = Modifier.padding(start = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loops over every ArmorPart entry rather than over armors, so each slot gets an icon
            // even when the set has no piece for it; find takes the first match if two pieces
            // share a part.
            ArmorPart.entries.forEach { part ->
                val armor = armors.find { it.part == part }
                // A piece is marked excluded only when the set has some unlock and this piece is
                // not unlocked. A fully locked set shows no marks, and a set with 4 of 5 pieces
                // unlocked shows exactly one.
                ArmorSetPartIcon(
                    part = part,
                    isMissing = armor == null,
                    isExcluded = armor != null && anyUnlocked && armor.name !in unlockedNames
                )
            }
            // Takes up the leftover width after the icons, keeping them packed at the start of the
            // row.
            Spacer(Modifier.weight(1f))
        }
    }
}

@Composable
fun ArtianWeaponRow(
    artian: ArtianWeapon,
    resolved: Weapon?,
    typeDisplayName: String,
    maxSharpnessTotal: Int?,
    isFavorite: Boolean,
    gameDb: GameDatabase,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    inCard: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (!inCard) Modifier.clickable(onClick = onClick) else Modifier)
            .then(
                if (inCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null resolved weapon triggers the fallback branch, which shows the base type icon, the
        // display name and an error line instead of the full weapon view.
        if (resolved != null) {
            // Pairs the artian with its resolved base so WeaponView can draw both.
            val item = WeaponItem.Artian(artian, resolved)
            WeaponView(
                weapon = item.weapon,
                weaponItem = item,
                modifier = Modifier.weight(1f),
                maxSharpnessTotal = maxSharpnessTotal,
                true,
                isFavorite = isFavorite,
                onToggleFavorite = onFavoriteToggle,
                gameDb = gameDb
            )
        } else {
            WeaponTypeIcon(artian.baseWeaponType, Modifier, 28.dp, true)
            Column(modifier = Modifier.weight(1f)) {
                Text(typeDisplayName, style = MaterialTheme.typography.titleSmall)
                Text(
                    stringResource(R.string.inventory_base_not_found),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error
                )
            }
            // Favoriting still works in the fallback branch, so an unresolved weapon can still be
            // starred or unstarred.
            FavoriteButton(isFavorite = isFavorite, onClick = onFavoriteToggle)
        }
    }
}

@Composable
fun AppraisedCharmRow(
    charm: AppraisedCharm,
    isFavorite: Boolean,
    onFavoriteToggle: () -> Unit,
    inCard: Boolean = false
) {
    // Unlike the other rows this one is never clickable; the favorite button is its only action.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (inCard) Modifier else Modifier.padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the charm view all the remaining width, which keeps the favorite button
        // at the end of the row.
        AppraisedCharmView(charm = charm, modifier = Modifier.weight(1f))
        FavoriteButton(isFavorite = isFavorite, onClick = onFavoriteToggle)
    }
}

@Composable
fun SwipeDeleteRow(
    onDelete: () -> Unit,
    content: @Composable () -> Unit
) {
    val dismissState = rememberSwipeToDismissBoxState()
    // 以 onDelete 为键记住回调，保持 onDismiss 身份稳定
    val stableOnDismiss = remember(onDelete) {
        { value: SwipeToDismissBoxValue ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                // Only a swipe that settles at EndToStart deletes; any other dismiss value is
                // ignored.
                onDelete()
            }
        }
    }
    // Start-to-end dismissal is disabled, so the only swipe the box allows is the right-to-left
    // delete that stableOnDismiss handles.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = swipeToDeleteBackground,
        onDismiss = stableOnDismiss,
        enableDismissFromStartToEnd = false,
        enableDismissFromEndToStart = true,
        content = {
            // 不透明底色盖住 backgroundContent
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                content()
            }
        }
    )
}

/**
 * 套装行里的部位图标：缺失的部位半透明显示，被排除的部位在右上角加标记。
 */
@Composable
private fun ArmorSetPartIcon(part: ArmorPart, isMissing: Boolean, isExcluded: Boolean) {
    // The box matches the 32dp icon, so the overlay badge is positioned against the icon's own
    // corner.
    Box(modifier = Modifier.size(32.dp)) {
        ArmorPartIcon(
            part = part,
            modifier = Modifier.alpha(if (isMissing) 0.38f else 1f),
            size = 32.dp,
        )
        if (isExcluded) {
            // The badge is decorative, hence no content description; the offset pushes it 6dp
            // right and 6dp up, partly outside the 32dp box.
            Icon(
                painter = painterResource(R.drawable.keep_off_24px),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(6.dp, (-6).dp)
                    .size(16.dp)
            )
        }
    }
}
