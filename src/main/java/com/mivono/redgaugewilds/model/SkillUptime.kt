/*
 * Immutable record pairing one skill with its uptime value.
 */
package com.mivono.redgaugewilds.model

data class SkillUptime(val skill: Skill, val uptime: Double)
