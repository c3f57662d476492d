// A state the lambdas hold without knowing its kind; ChatState is the int one.
package runtime

interface StateRef
