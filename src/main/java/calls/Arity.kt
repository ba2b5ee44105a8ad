package calls

import reflect.callable.ReflectCallable

/** The number of arguments a callable takes: one per parameter type. */
val ReflectCallable<*>.arity: Int
    get() = getParameterTypes().size
