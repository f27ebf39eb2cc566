package app.results

typealias LazyValue = pm.m_2
