/*
 * Names three kinds of material source: monsters, quests and combinations.
 */
package com.mivono.redgaugewilds.model

enum class MaterialSourceKind {
    Monster,
    Quest,
    Combination
}
