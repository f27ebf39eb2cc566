package ul

typealias b_2 = disposables.ResourceHandle
