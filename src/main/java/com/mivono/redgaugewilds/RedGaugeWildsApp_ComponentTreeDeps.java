package com.mivono.redgaugewilds;

/**
 * Aggregates artifacts from this project and its transitive project dependencies in order to create
 * the root component.
 */
public final class RedGaugeWildsApp_ComponentTreeDeps {}
