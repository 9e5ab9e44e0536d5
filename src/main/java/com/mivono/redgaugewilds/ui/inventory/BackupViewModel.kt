/*
 * Runs backup export and a two-step import, and reports success and failure as one-off events.
 * Export encodes the service's backup and writes its text into the chosen document on the IO
 * dispatcher. Import first reads and parses the chosen file, keeps the envelope in pendingEnvelope
 * and publishes its summary. confirmImport then writes that envelope, and cancelImport drops it.
 * The only state is the pending summary, so a screen shows the confirmation while that summary is
 * non-null.
 */
package com.mivono.redgaugewilds.ui.inventory

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugewilds.data.backup.BackupCodec
import com.mivono.redgaugewilds.data.backup.BackupService
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.BackupEnvelope
import com.mivono.redgaugewilds.model.BackupSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backup export and import over [BackupService]. Export writes the encoded backup to the document
 * the user chose. Import first parses the chosen file and offers its counts in [pendingImport];
 * nothing is written until [confirmImport].
 */
@HiltViewModel
class BackupViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val backupService: BackupService,
) : ViewModel() {
    /** The parsed file waiting for the user's answer; its summary is [pendingImport]. */
    private var pendingEnvelope: BackupEnvelope? = null

    private val _pendingImport = MutableStateFlow<BackupSummary?>(null)
    val pendingImport: StateFlow<BackupSummary?> = _pendingImport.asStateFlow()

    private val _events = MutableSharedFlow<BackupEvent>()
    val events: SharedFlow<BackupEvent> = _events.asSharedFlow()

    fun exportTo(uri: Uri) {
        viewModelScope.launch {
            try {
                val text = BackupCodec.encode(backupService.exportBackup())
                withContext(Dispatchers.IO) {
                    // openOutputStream can return null, which checkNotNull turns into an exception
                    // that is reported as an error; use closes the stream even when the write
                    // fails.
                    checkNotNull(context.contentResolver.openOutputStream(uri)).use { it.write(text.toByteArray()) }
                }
                _events.emit(BackupEvent.ExportComplete)
            } catch (e: Throwable) {
                reportError(e)
            }
        }
    }

    fun preview(uri: Uri) {
        viewModelScope.launch {
            try {
                val envelope = withContext(Dispatchers.IO) {
                    // Reading and parsing both happen off the main thread, and a parse failure
                    // leaves any earlier pending import untouched.
                    val text = checkNotNull(context.contentResolver.openInputStream(uri)).use { it.readBytes().decodeToString() }
                    BackupCodec.parse(text)
                }
                pendingEnvelope = envelope
                // The envelope is stored before the summary is published, so confirmImport finds
                // the envelope the shown summary came from.
                _pendingImport.value = backupService.previewImport(envelope)
            } catch (e: Throwable) {
                reportError(e)
            }
        }
    }

    /** Imports the previewed file; with [replaceExisting] the current data is cleared first. */
    fun confirmImport(replaceExisting: Boolean) {
        // Without a previewed file this returns at once. The pending state is cleared before the
        // import starts, so the confirmation closes even while the write is still running.
        val envelope = pendingEnvelope ?: return
        cancelImport()
        viewModelScope.launch {
            try {
                backupService.importBackup(envelope, replaceExisting)
                _events.emit(BackupEvent.ImportComplete)
            } catch (e: Throwable) {
                reportError(e)
            }
        }
    }

    fun cancelImport() {
        pendingEnvelope = null
        _pendingImport.value = null
    }

    private suspend fun reportError(t: Throwable) {
        _events.emit(BackupEvent.ShowError(AppError.from(context, t)))
    }
}
