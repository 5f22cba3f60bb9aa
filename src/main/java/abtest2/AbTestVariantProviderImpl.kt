/*
 * Maps the A/B test client's current assignment to a variant number and starts a single assignment
 * fetch through that client.
 */
package abtest2

import app.abtest.AbTestAssignment
import app.abtest.AbTestClient

class AbTestVariantProviderImpl(private val abTestResolver: AbTestClient) : AbTestVariantProvider {
    
    private var initialized = false

    private class AbTestListener : AbTestClient.AbTestCallback{
        override fun onSuccess(abTest: AbTestAssignment) {}
        override fun onFailure(exception: Exception) {}
    }

    override fun resolveVariant() : Int {
        // An assignment value of "local_push_on" gives 1; any other value gives 2.
        return if (abTestResolver.getAssignment().value == "local_push_on") {
            1
        } else {
            2
        }
    }

    override fun initialize() {
        // Repeat calls return here without fetching again.
        if(initialized) return

        abTestResolver.fetch(object : AbTestClient.AbTestMarker {}, AbTestListener())
        initialized = true
    }

}
