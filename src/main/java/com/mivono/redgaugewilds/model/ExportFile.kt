package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * What a share link carries: one build or one search, with an optional title.
 */
@Serializable
data class ExportFile(
    val type: FileType,
    val title: String? = null,
    val build: ExportBuild? = null,
    val search: ExportSearch? = null,
) {
    @Serializable
    enum class FileType { Build, Search }

    companion object {
        fun buildFile(build: ExportBuild, title: String? = null): ExportFile =
            ExportFile(type = FileType.Build, title = title, build = build)

        fun searchFile(search: ExportSearch, title: String? = null): ExportFile =
            ExportFile(type = FileType.Search, title = title, search = search)
    }
}
