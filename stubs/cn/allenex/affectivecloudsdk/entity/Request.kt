// Stand-in for the maker's Affective Cloud SDK (cn.allenex.affectivecloudsdk), which can't be had:
// the request that an Affective Cloud response echoes.
package cn.allenex.affectivecloudsdk.entity

class Request
