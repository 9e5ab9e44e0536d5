/*
 * Gives plain and appraised charms one sealed type, so callers can read the id, skills, slots and
 * appraisal state without checking which kind they hold. Base has no slots and no appraised data,
 * while Appraised has no name and no base charm. The companion reads the synthetic id that
 * Appraised builds.
 */
package com.mivono.redgaugewilds.model

import java.util.UUID

sealed interface CharmItem {
    val id: String
    val name: String?
    val baseCharm: Charm?
    val appraisedCharm: AppraisedCharm?
    val skills: List<SkillLevel>
    val slots: List<DecorationSlot>
    val isAppraised: Boolean

    data class Base(
        val charm: Charm,
    ) : CharmItem {
        override val id: String
            get() = charm.name
        override val name: String
            get() = charm.name
        override val baseCharm: Charm
            get() = charm
        override val appraisedCharm: AppraisedCharm?
            get() = null
        override val skills: List<SkillLevel>
            get() = charm.skills
        override val slots: List<DecorationSlot>
            get() = emptyList()
        override val isAppraised: Boolean
            get() = false
    }

    data class Appraised(
        override val appraisedCharm: AppraisedCharm,
    ) : CharmItem {
        /**
         * The prefix keeps appraised ids apart from Base ids, which are bare charm names;
         * appraisedIdFromSyntheticName strips it again.
         */
        override val id: String
            get() = "appraised:${appraisedCharm.id}"
        override val name: String?
            get() = null
        override val baseCharm: Charm?
            get() = null
        override val skills: List<SkillLevel>
            get() = appraisedCharm.skills
        override val slots: List<DecorationSlot>
            get() = appraisedCharm.slots
        override val isAppraised: Boolean
            get() = true
    }

    companion object {
        fun appraisedIdFromSyntheticName(name: String): UUID? {
            if (!name.startsWith("appraised:")) return null
            // A suffix that is not a UUID, such as "appraised:abc", yields null instead of
            // throwing.
            return runCatching { UUID.fromString(name.removePrefix("appraised:")) }.getOrNull()
        }
    }
}
