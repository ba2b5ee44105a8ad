/*
 * Wraps a reflective member that can be called with an argument array and can report its return
 * and parameter types. CallableArgumentChecker lets an implementation reject a wrong argument
 * count before calling.
 */
package reflect.callable

import calls.arity
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface ReflectCallable<M : Member> {

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    fun getReturnType(): Type
    fun getParameterTypes(): List<Type>

    object CallableArgumentChecker {

        @JvmStatic
        fun <M : Member> checkArgumentCount(callable: ReflectCallable<out M>, args: Array<Any?>) {
            // For example, an arity of 2 with three args throws IllegalArgumentException naming
            // both counts.
            if (callable.arity != args.size) {
                throw IllegalArgumentException(
                    "Callable expects ${callable.arity} arguments, " +
                            "but ${args.size} were provided."
                )
            }
        }

    }

}
