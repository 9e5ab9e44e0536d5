package com.mivono.redgaugewilds.engine.highs

import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference

/**
 * A maximising mixed-integer program over one HiGHS instance. Columns and rows are added one at
 * a time, and the model can be solved again after more rows are added. close releases the native
 * instance.
 */
class HiGHSSolver : AutoCloseable {

    /** hasFeasibleSolution is true when HiGHS holds a feasible primal solution after the run. */
    data class SolveResult(val hasFeasibleSolution: Boolean)

    private val highs: Pointer = native.Highs_create()

    /** Read by the callback during a run; set by [solve]. */
    @Volatile
    private var shouldInterrupt: () -> Boolean = { false }

    // Held here so the native side never calls a collected callback.
    private val interruptCallback = object : HighsNative.UserCallback {
        override fun invoke(callbackType: Int, message: Pointer?, dataOut: Pointer?, dataIn: Pointer?, userData: Pointer?) {
            // The first int of the data-in struct is user_interrupt.
            if (dataIn != null && shouldInterrupt()) dataIn.setInt(0, 1)
        }
    }

    init {
        native.Highs_setBoolOptionValue(highs, "output_flag", 0)
        native.Highs_changeObjectiveSense(highs, HighsNative.kHighsObjSenseMaximize)
        native.Highs_setCallback(highs, interruptCallback, null)
        native.Highs_startCallback(highs, HighsNative.kHighsCallbackSimplexInterrupt)
        native.Highs_startCallback(highs, HighsNative.kHighsCallbackIpmInterrupt)
        native.Highs_startCallback(highs, HighsNative.kHighsCallbackMipInterrupt)
    }

    val numCols: Int get() = native.Highs_getNumCol(highs)
    val numRows: Int get() = native.Highs_getNumRow(highs)

    /** Adds a 0/1 column with the given objective coefficient and returns its index. */
    fun addBinaryVar(cost: Double): Int = addIntegerVar(0.0, 1.0, cost)

    /** Adds an integer column within [lower, upper] and returns its index. */
    fun addIntegerVar(lower: Double, upper: Double, cost: Double): Int {
        val col = numCols
        native.Highs_addCol(highs, cost, lower, upper, 0, null, null)
        native.Highs_changeColIntegrality(highs, col, HighsNative.kHighsVarTypeInteger)
        return col
    }

    /** Adds the row lower <= sum(coeffs[i] * x[cols[i]]) <= upper. */
    fun addConstraint(lower: Double, upper: Double, cols: IntArray, coeffs: DoubleArray) {
        native.Highs_addRow(highs, lower, upper, cols.size, cols, coeffs)
    }

    /** Runs HiGHS; the run stops early once shouldInterrupt returns true. */
    fun solve(shouldInterrupt: () -> Boolean): SolveResult {
        this.shouldInterrupt = shouldInterrupt
        native.Highs_run(highs)
        val status = IntByReference()
        native.Highs_getIntInfoValue(highs, "primal_solution_status", status)
        return SolveResult(hasFeasibleSolution = status.value == HighsNative.kHighsSolutionStatusFeasible)
    }

    /** Column values of the last solve, by column index. */
    fun solution(): DoubleArray {
        val colValue = DoubleArray(numCols)
        native.Highs_getSolution(highs, colValue, DoubleArray(numCols), DoubleArray(numRows), DoubleArray(numRows))
        return colValue
    }

    fun objectiveValue(): Double = native.Highs_getObjectiveValue(highs)

    override fun close() = native.Highs_destroy(highs)

    private companion object {
        /** Loaded once per class loader. */
        val native: HighsNative by lazy { HighsNative.load() }
    }
}
