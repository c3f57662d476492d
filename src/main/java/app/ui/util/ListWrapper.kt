package app.ui.util

/** A list handed on as one result (MappingLambda's mode 5). */
class ListWrapper(val list: List<*>?)
