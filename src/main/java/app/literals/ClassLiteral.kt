package app.literals

typealias ClassLiteral = constants.ClassLiteral
