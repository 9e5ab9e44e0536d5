package com.mivono.redgaugewilds.data.game

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.HuntingKind
import com.mivono.redgaugewilds.model.QuestRank
import com.mivono.redgaugewilds.model.ResistanceType
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import java.util.Locale

/**
 * Runtime localization table (`localization`), keyed by the datamine's stable
 * term id (e.g. `skill:Fencing`) for one language plus English. Loaded once into memory.
 *
 * Lookup falls back to the requested language then to English.
 */
class LocalizationStore private constructor(
    private val texts: Map<String, String>,
    private val englishTexts: Map<String, String>,
) {
    /** Localized text for a term id, falling back to English then to a stripped id. */
    fun lookup(id: String): String =
        texts[id]?.takeIf { it.isNotEmpty() } ?: englishTexts[id] ?: id.substringAfter(":", id)

    /** Like [lookup], but returns null (rather than a prefix-stripped fallback) when
     * neither the requested language nor English has a non-empty entry. */
    fun optionalLookup(id: String): String? =
        texts[id]?.takeIf { it.isNotEmpty() } ?: englishTexts[id]?.takeIf { it.isNotEmpty() }

    // Typed helpers.

    fun skillName(name: String): String = lookup("skill:$name")

    /**
     * Uses lookup, so a missing description falls back to the bare skill name
     * ("skill_desc:Fencing" becomes "Fencing"). itemDescription below returns empty text instead.
     */
    fun skillDescription(name: String): String = lookup("skill_desc:$name")

    /** Description of a skill at the given level. */
    fun skillLevelDescription(name: String, level: Int): String = lookup("skill_lv$level:$name")

    fun weaponName(name: String): String = lookup("weapon:$name")

    fun armorName(name: String): String = lookup("armor:$name")

    fun armorSetName(name: String): String = lookup("armor_set:$name")

    fun decorationName(name: String): String = lookup("decoration:$name")

    fun charmName(name: String): String = lookup("charm:$name")

    fun setBonusName(name: String): String = lookup("set_bonus:$name")

    fun groupBonusName(name: String): String = lookup("group_bonus:$name")

    fun monsterName(name: String): String = lookup("monster:$name")

    fun speciesName(species: String): String = lookup("species:$species")

    /** A monster's fight note; empty (not a prefix-stripped leak) when the
     * datamine has no entry. */
    fun monsterFightNote(name: String): String = optionalLookup("monster_fight:$name").orEmpty()

    /**
     * The fallback strips only up to the first colon, so a part name that itself contains colons
     * comes back whole.
     */
    fun monsterHitzoneName(part: String): String = lookup("monster_hitzone:$part")

    fun itemName(name: String): String = lookup("item:$name")

    fun itemDescription(name: String): String = optionalLookup("item_desc:$name").orEmpty()

    /** Item note; null unless the datamine has one. */
    fun itemNote(name: String): String? = optionalLookup("item_note:$name")

    fun questName(questId: String): String = lookup("quest:$questId")

    /** Localized move name, falling back to the raw name. */
    fun moveName(weaponType: String, name: String): String =
        optionalLookup("move:$weaponType:$name") ?: name

    /**
     * The key is the enum constant name, lowercased. Kotlin's lowercase() is locale-invariant, so
     * the key is the same on every device, but renaming the constant changes the key.
     */
    fun armorPart(part: ArmorPart): String = lookup("armor_part:${part.name.lowercase()}")

    fun resistanceType(type: ResistanceType): String = lookup("resistance:${type.name.lowercase()}")

    /**
     * These keys use rawValue rather than the constant name, so they follow the raw spelling
     * instead.
     */
    fun weaponType(type: WeaponType): String = lookup("weapon_type:${type.rawValue}")

    fun weaponElement(element: WeaponElement): String = lookup("weapon_element:${element.rawValue}")

    fun skillType(type: SkillType): String = lookup("skill_type:${type.name.lowercase()}")

    fun decorationType(type: DecorationType): String = lookup("decoration_type:${type.rawValue}")

    fun questRank(rank: QuestRank): String = lookup("quest_rank:${rank.rawValue}")

    fun rewardKind(kind: HuntingKind): String = lookup("reward_kind:${kind.rawValue}")

    companion object {
        /** Datamine languages, most-specific form. */
        private val supportedLanguages = setOf(
            "en", "ja", "zh-Hans", "zh-Hant", "ko", "fr", "de",
            "es", "it", "ru", "pl", "pt-BR", "ar", "es-419",
        )

        /**
         * Load the whole `localization` table for the device locale (falling back
         * to English).
         */
        fun load(db: SQLiteDatabase, locale: Locale): LocalizationStore {
            // English is always read, because every lookup falls back to it.
            val language = pickLanguage(locale)
            val english = readLanguage(db, "en")
            // For English both fields share one map, which saves a second query.
            val texts = if (language == "en") english else readLanguage(db, language)
            return LocalizationStore(texts = texts, englishTexts = english)
        }

        private fun readLanguage(db: SQLiteDatabase, lang: String): Map<String, String> {
            // 8192 only presizes the map to avoid early rehashing; it still grows past that as
            // rows arrive.
            val map = HashMap<String, String>(8192)
            db.rawQuery("SELECT id, text FROM localization WHERE lang = ?", arrayOf(lang)).use { cursor: Cursor ->
                while (cursor.moveToNext()) {
                    // There is no ORDER BY, so if one id appears twice for a language, whichever
                    // row the cursor returns last wins.
                    map[cursor.getString(0)] = cursor.getString(1)
                }
            }
            return map
        }

        /**
         * Map a device [Locale] to a datamine language code: exact match, then
         * base-language match, with Chinese split between Hant (HK/MO/TW) and
         * Hans (everything else); anything else → "en".
         */
        internal fun pickLanguage(locale: Locale): String {
            // toLanguageTag yields the BCP 47 form, so Locale("zh", "TW") gives "zh-TW". That tag
            // is not in the set and falls through to the Chinese branch, which picks "zh-Hant".
            val tag = locale.toLanguageTag() // e.g. "zh-Hans", "es-419", "ja", "en"
            if (tag in supportedLanguages) return tag
            // Only the country decides the Chinese variant here; a script subtag is not consulted
            // once the exact tag has missed, so "zh-Hans-HK" maps to "zh-Hant".
            if (locale.language == "zh") {
                return when (locale.country) {
                    "HK", "MO", "TW" -> "zh-Hant"
                    else -> "zh-Hans"
                }
            }
            // Spanish with a non-Spain region (es-US, es-MX, …) maps to the
            // Latin-American "es-419" entry; Spain and region-less "es" keep base "es".
            if (locale.language == "es" && locale.country != "ES" && locale.country.isNotEmpty()) return "es-419"
            // Other regional tags reduce to their base language: "fr-CA" gives "fr" and "es-ES"
            // gives "es". "pt-PT" gives "en", since neither "pt-PT" nor "pt" is listed.
            if (locale.language in supportedLanguages) return locale.language
            return "en"
        }
    }
}
