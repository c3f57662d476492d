// Hands on to commonmark's node Visitor.
package visitor

typealias Visitor = org.commonmark.node.Visitor
