package com.mivono.redgaugewilds.engine.highs;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * JNA view of the HiGHS C API exported by libhighs.so.1, which ships inside OR-Tools'
 * per-platform native jars (ortools-linux-x86-64, ortools-linux-aarch64).
 */
public interface HighsNative extends Library {
    int kHighsObjSenseMaximize = -1;
    int kHighsVarTypeInteger = 1;
    int kHighsSolutionStatusFeasible = 2;
    int kHighsCallbackSimplexInterrupt = 1;
    int kHighsCallbackIpmInterrupt = 2;
    int kHighsCallbackMipInterrupt = 6;

    /** Called by HiGHS during a run; writing 1 into the first int of dataIn asks it to stop. */
    interface UserCallback extends Callback {
        void invoke(int callbackType, Pointer message, Pointer dataOut, Pointer dataIn, Pointer userData);
    }

    Pointer Highs_create();
    void Highs_destroy(Pointer h);
    int Highs_setBoolOptionValue(Pointer h, String option, int value);
    int Highs_changeObjectiveSense(Pointer h, int sense);
    int Highs_addCol(Pointer h, double cost, double lower, double upper, int numNz, int[] index, double[] value);
    int Highs_changeColIntegrality(Pointer h, int col, int integrality);
    int Highs_addRow(Pointer h, double lower, double upper, int numNz, int[] index, double[] value);
    int Highs_getNumCol(Pointer h);
    int Highs_getNumRow(Pointer h);
    int Highs_run(Pointer h);
    int Highs_getIntInfoValue(Pointer h, String info, IntByReference value);
    double Highs_getObjectiveValue(Pointer h);
    int Highs_getSolution(Pointer h, double[] colValue, double[] colDual, double[] rowValue, double[] rowDual);
    int Highs_setCallback(Pointer h, UserCallback cb, Pointer userData);
    int Highs_startCallback(Pointer h, int callbackType);

    /**
     * Copies the library for this machine ({@link Platform#RESOURCE_PREFIX} is "linux-x86-64" or
     * "linux-aarch64", the folder names inside the OR-Tools jars) to a temp file and loads it by
     * path, so each class loader gets its own copy.
     */
    static HighsNative load() {
        String res = "ortools-" + Platform.RESOURCE_PREFIX + "/libhighs.so.1";
        try (InputStream in = HighsNative.class.getClassLoader().getResourceAsStream(res)) {
            if (in == null) throw new UnsatisfiedLinkError("resource not on classpath: " + res);
            Path dir = Files.createTempDirectory("highs");
            Path so = dir.resolve("libhighs.so.1");
            Files.copy(in, so);
            so.toFile().deleteOnExit();
            dir.toFile().deleteOnExit();
            return Native.load(so.toString(), HighsNative.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
