package resolvers

typealias StringResolver = po.f_2
