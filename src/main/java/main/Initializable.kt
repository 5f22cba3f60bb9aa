/*
 * Declares the single setup call that MainComponent implements.
 */
package main

interface Initializable {
    fun initialize()
}
