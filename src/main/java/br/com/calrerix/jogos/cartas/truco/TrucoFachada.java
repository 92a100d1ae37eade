/*
 * Mesa de truco, paulista (JogoType.TRUCO: vira e manilhas do valor seguinte) e mineiro (manilhas
 * fixas). Todo cliente da mesa aplica as mesmas mensagens na mesma ordem e delas tira as vezes, as
 * rodadas, as mãos e os pontos: quem dá as cartas envia as quatro mãos, cada jogador envia a
 * carta que joga, as chamadas e respostas de truco e a decisão da mão de onze.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.fachada.Carta;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoAnteriorForm;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.DistribuirCartasForm;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.form.JogarCartaForm;
import br.com.calrerix.jogos.cartas.form.RespostaChamadaForm;
import br.com.calrerix.jogos.cartas.form.RespostaMaoOnzeForm;
import br.com.calrerix.jogos.cartas.form.SinalTrucoForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Table state lives in the fields below and in the inherited maos and distribuidor, and the turn
 * and seat helpers (dupla, parceiro, proxima, vez, isVezDe) come from JogoFachada. jogarCarta,
 * sinalizar and distribuir only send messages; state changes only in receber, and
 * VerificarRecebimento runs that on the JavaFX thread.
 */
public class TrucoFachada extends JogoFachada {

    /**
     * Do mais fraco ao mais forte, sem 8, 9 e 10.
     */
    public static final List<String> VALORES = List.of("4", "5", "6", "7", "Q", "J", "K", "A", "2", "3");
    /**
     * A pair at exactly 11 (PONTOS_PARTIDA - 1) starts mão de onze, and a tally of 12 or more ends
     * the match in fecharMao.
     */
    public static final int PONTOS_PARTIDA = 12;

    /**
     * Holds the value of the current hand plus each pair's tally; the hand value is reset at every
     * deal and added to the winning pair in fecharMao.
     */
    private final Pontuacao pontuacao = new Pontuacao();
    /**
     * Cartas da rodada em andamento; quando ela fecha, ficam à mostra até a primeira carta da próxima.
     */
    private final Map<CadeiraMesaType, Carta> cartasRodada = new EnumMap<>(CadeiraMesaType.class);
    /**
     * Seats whose card on the table is face down; forcaNaMesa scores them as -1, below every real
     * card, whose lowest strength is 0.
     */
    private final Set<CadeiraMesaType> escondidas = EnumSet.noneOf(CadeiraMesaType.class);
    /**
     * True from the fourth card of a round until the first card of the next; receberJogada clears
     * the table at that point, and jogarAutomatico ignores the cards on the table while it is set.
     */
    private boolean rodadaFechada;
    /**
     * Dupla que venceu cada rodada da mão, 0 no empate.
     */
    private final List<Integer> rodadas = new ArrayList<>();
    /**
     * Null in mineiro, where the deal sends "-", and before the first deal; forca then finds no
     * paulista manilhas.
     */
    private Carta vira;
    /**
     * Seat that leads the current round: set to the seat after the dealer at each deal, then moved
     * to the seat that played the winning card.
     */
    private CadeiraMesaType inicioRodada = CadeiraMesaType.CADEIRA2;
    /**
     * Last call of the hand, or null when nobody has called; raises replace it.
     */
    private AcaoTrucoType chamada;
    private CadeiraMesaType cadeiraChamou;
    /**
     * ACEITO or CORRE answers from the called pair, keyed by seat; cleared on every new call or
     * raise.
     */
    private final Map<CadeiraMesaType, AcaoTrucoType> respostasChamada = new EnumMap<>(CadeiraMesaType.class);
    /**
     * Comes only from ANDAMENTO_ANTERIOR messages and is applied when a call is accepted.
     */
    private AndamentoType andamentoAnterior = AndamentoType.AGUARDAR_JOGADORES;
    /**
     * Local flag: the screen sets it after this player answers, and receberChamada clears it on
     * each new call.
     */
    private boolean respondeuChamada;
    private final Map<CadeiraMesaType, Boolean> respostasMaoOnze = new EnumMap<>(CadeiraMesaType.class);
    /**
     * Local flag set by respondeuMaoOnze and cleared at each deal.
     */
    private boolean respondeuMaoOnze;
    /**
     * Mão de onze (ou de ferro): nela não se pede truco.
     */
    private boolean maoOnze;
    /**
     * Partner signals received in this hand; cleared at each deal and merged into manilhasDupla.
     */
    private final Set<SinalTrucoType> sinaisParceiro = EnumSet.noneOf(SinalTrucoType.class);
    private String aviso = "";

    public TrucoFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
        super(mesaId, cadeiraMesaType);
    }

    public Pontuacao getPontuacao() {
        return pontuacao;
    }

    /**
     * Seats with no hand, for instance after fecharMao clears maos, get an empty list.
     */
    public List<Carta> getMao(CadeiraMesaType cadeira) {
        return maos.getOrDefault(cadeira, List.of());
    }

    /**
     * Returns the field itself, so callers see later plays, and any change they make alters the
     * table.
     */
    public Map<CadeiraMesaType, Carta> getCartasRodada() {
        return cartasRodada;
    }

    public boolean isEscondida(CadeiraMesaType cadeira) {
        return escondidas.contains(cadeira);
    }

    public Carta getVira() {
        return vira;
    }

    /**
     * O último acontecimento da mão, para a tela.
     */
    public String getAviso() {
        return aviso;
    }

    private boolean isMineiro() {
        return getJogoType() == JogoType.TRUCO_MINEIRO;
    }

    // ------------------------------------------------ regras -------------------------------------

    /**
     * Força de uma carta: a ordem de VALORES (0 a 9) e as manilhas acima dela, de 10 (ouros) a
     * 13 (paus, o zap).
     */
    public int forca(Carta carta) {
        // Worked example: in paulista a vira of 7 (index 3) makes every Q (index 4) a manilha; a
        // vira of 3 (index 9) wraps around to 4. In mineiro only the four exact cards listed are
        // manilhas, with 4P giving 13; any other 7 or 4 falls through to its place in VALORES.
        if (isMineiro()) {
            int manilha = List.of("7O", "AE", "7C", "4P").indexOf(carta.toString());
            if (manilha >= 0) {
                return 10 + manilha;
            }
        } else if (vira != null && carta.valor().equals(VALORES.get((VALORES.indexOf(vira.valor()) + 1) % VALORES.size()))) {
            return 10 + Carta.NAIPES.indexOf(carta.naipe());
        }
        // A value not in VALORES gives -1.
        return VALORES.indexOf(carta.valor());
    }

    /**
     * Naipe que a manilha representa (O, E, C ou P), ou espaço se a carta não é manilha.
     */
    private char naipeManilha(Carta carta) {
        // Maps strength 10 to 13 back onto a letter of Carta.NAIPES, so in mineiro the letter
        // comes from the manilha's rank in the fixed list.
        int forca = forca(carta);
        return forca >= 10 ? Carta.NAIPES.charAt(forca - 10) : ' ';
    }

    /**
     * A face-down card scores -1, so it can never win or tie a round against a face-up card.
     */
    private int forcaNaMesa(CadeiraMesaType cadeira) {
        return escondidas.contains(cadeira) ? -1 : forca(cartasRodada.get(cadeira));
    }

    /**
     * Dupla que vence a rodada, 0 se as maiores cartas das duas duplas empatam.
     */
    private int vencedorRodada() {
        // Worked example: a face-up K from seat 1 and a K from seat 2 are both 6, so the pairs tie
        // and the result is 0; if the top strength comes only from seats 1 and 3, the set is {1}.
        // When all four cards are face down, both pairs share -1 and the result is 0.
        int maior = cartasRodada.keySet().stream().mapToInt(this::forcaNaMesa).max().orElse(-1);
        Set<Integer> duplas = cartasRodada.keySet().stream().filter(cadeira -> forcaNaMesa(cadeira) == maior)
                .map(JogoFachada::dupla).collect(Collectors.toSet());
        return duplas.size() == 1 ? duplas.iterator().next() : 0;
    }

    /**
     * Dupla que leva a mão pelas rodadas jogadas: 0 se ainda não se sabe, -1 se as três empataram.
     * Empatada a primeira, vale a seguinte que tiver vencedor; empate depois de uma rodada vencida
     * dá a mão a quem venceu a primeira.
     */
    public static int vencedorMao(List<Integer> rodadas) {
        // Needs at least one round, since get(0) fails on an empty list; one round alone always
        // gives 0. Traces: [0,2] gives 2; [1,0] gives 1; [1,2] gives 0; [1,2,0] gives 1; [0,0,1]
        // gives 1; [0,0,0] gives -1.
        int primeira = rodadas.get(0);
        if (rodadas.size() >= 2) {
            int segunda = rodadas.get(1);
            if (primeira == 0 && segunda != 0 || primeira != 0 && (segunda == 0 || segunda == primeira)) {
                return primeira == 0 ? segunda : primeira;
            }
        }
        if (rodadas.size() == 3) {
            int terceira = rodadas.get(2);
            return terceira != 0 ? terceira : primeira != 0 ? primeira : -1;
        }
        return 0;
    }

    /**
     * The hand starts at 2 in mineiro and 1 in paulista; mão de onze overrides this with 3 or 1.
     */
    private int valorInicial() {
        return isMineiro() ? 2 : 1;
    }

    /**
     * acao must be TRUCO, SEIS, NOVE or DOZE. For example NOVE gives 9 in paulista and 10 in
     * mineiro, and DOZE gives 12 in both.
     */
    private int valor(AcaoTrucoType acao) {
        int nivel = List.of(AcaoTrucoType.TRUCO, AcaoTrucoType.SEIS, AcaoTrucoType.NOVE, AcaoTrucoType.DOZE).indexOf(acao);
        return (isMineiro() ? new int[] { 4, 6, 10, 12 } : new int[] { 3, 6, 9, 12 })[nivel];
    }

    private List<Carta> minhaMao() {
        return getMao(getCadeiraMesaType());
    }

    /**
     * Combines the manilha letters in this player's own hand with those the partner signalled;
     * signals outside the four manilha names are ignored.
     */
    private Set<Character> manilhasDupla() {
        Set<Character> naipes = minhaMao().stream().map(this::naipeManilha).filter(naipe -> naipe != ' ').collect(Collectors.toSet());
        Map<SinalTrucoType, Character> sinais = Map.of(SinalTrucoType.OURINHO, 'O', SinalTrucoType.ESPADA, 'E', SinalTrucoType.ESCORPETA, 'C', SinalTrucoType.ZAP, 'P');
        sinaisParceiro.stream().filter(sinais::containsKey).map(sinais::get).forEach(naipes::add);
        return naipes;
    }

    /**
     * Worked example for the casal checks: a partner ZAP signal (P) plus a manilha C in one's own
     * hand makes casal maior, even though this player holds only one of the two.
     */
    public boolean isCasalMaiorDupla() {
        return manilhasDupla().containsAll(Set.of('P', 'C'));
    }

    public boolean isCasalPretoDupla() {
        return manilhasDupla().containsAll(Set.of('P', 'E'));
    }

    public boolean isCasalMenorDupla() {
        return manilhasDupla().containsAll(Set.of('E', 'O'));
    }

    public boolean isCasalVermelhoDupla() {
        return manilhasDupla().containsAll(Set.of('C', 'O'));
    }

    /**
     * Looks only at this player's own hand, not at the partner's signals.
     */
    public boolean isZap() {
        return minhaMao().stream().anyMatch(carta -> naipeManilha(carta) == 'P');
    }

    public boolean isManilha() {
        return quantidadeManilhas() > 0;
    }

    public int quantidadeManilhas() {
        return (int) minhaMao().stream().filter(carta -> forca(carta) >= 10).count();
    }

    /**
     * Uses the round's ordinal as its index in rodadas, so the enum order must follow round order;
     * returns false while that round has not closed.
     */
    public boolean isGanhouRodada(AndamentoRodadaTrucoType rodada) {
        return rodadas.size() > rodada.ordinal() && rodadas.get(rodada.ordinal()) == dupla(getCadeiraMesaType());
    }

    public boolean isEmpatouRodada(AndamentoRodadaTrucoType rodada) {
        return rodadas.size() > rodada.ordinal() && rodadas.get(rodada.ordinal()) == 0;
    }

    /**
     * A dupla desta cadeira fez a última chamada da mão, e então não pode aumentá-la.
     */
    public boolean isChamouUltimaVez(CadeiraMesaType cadeira) {
        // Always false for spectators and before any call in the hand.
        return cadeiraChamou != null && isJogador() && dupla(cadeiraChamou) == dupla(cadeira);
    }

    /**
     * Na sua vez, fora da mão de onze, o jogador pede truco ou aumenta a chamada da outra dupla.
     */
    public boolean isPodeChamar() {
        // Blocked in mão de onze, once the call has reached DOZE, and when this player's own pair
        // made the last call.
        return isVezDe(getCadeiraMesaType()) && !maoOnze && chamada != AcaoTrucoType.DOZE && !isChamouUltimaVez(getCadeiraMesaType());
    }

    // ------------------------------------------------ chamadas -----------------------------------

    public void setRespondeuChamada(boolean respondeuChamada) {
        this.respondeuChamada = respondeuChamada;
    }

    /**
     * A dupla deste jogador foi chamada e ele ainda não respondeu.
     */
    public boolean isResponderChamada() {
        // True only for players of the pair that did not make the call, while the table waits for
        // answers and until this player marks the answer as sent.
        return getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO && cadeiraChamou != null && isJogador()
                && dupla(cadeiraChamou) != dupla(getCadeiraMesaType()) && !respondeuChamada;
    }

    public StatusChamadaTruco getStatusChamadaTruco() {
        // The partner's answer becomes a text line, empty while the partner has not answered or
        // answered with a raise; the pending call goes alongside it.
        AcaoTrucoType resposta = respostasChamada.get(parceiro(getCadeiraMesaType()));
        String respostaParceiro = resposta == AcaoTrucoType.ACEITO ? "Seu parceiro aceitou."
                : resposta == AcaoTrucoType.CORRE ? "Seu parceiro correu." : "";
        return new StatusChamadaTruco(chamada, respostaParceiro);
    }

    public ChamadaTruco getChamadaTruco() {
        // Builds a new object on each call, bound to this table.
        return new ChamadaTruco(this);
    }

    public DecisaoChamadaAutomaticoTruco getDecisaoChamadaAutomaticoTruco() {
        return new DecisaoChamadaAutomaticoTruco(this);
    }

    public DecisaoMaoOnzeAutomaticoTruco getDecisaoMaoOnzeAutomaticoTruco() {
        return new DecisaoMaoOnzeAutomaticoTruco(this);
    }

    // ------------------------------------------------ mão de onze --------------------------------

    /**
     * A dupla deste jogador está com onze, decide se joga a mão e ele ainda não respondeu.
     */
    public boolean isResponderMaoOnze() {
        // Only the pair at 11 decides; with both pairs at 11 the deal skips this state and the
        // hand is played directly.
        return getAndamentoType() == AndamentoType.RESPONDER_MAO_ONZE && isJogador()
                && pontosDupla(dupla(getCadeiraMesaType())) == PONTOS_PARTIDA - 1 && !respondeuMaoOnze;
    }

    public String respostaParceiroMaoOnze() {
        Boolean jogar = respostasMaoOnze.get(parceiro(getCadeiraMesaType()));
        // Empty while the partner has not answered.
        return jogar == null ? "" : jogar ? "Seu parceiro quer jogar." : "Seu parceiro quer correr.";
    }

    public void respondeuMaoOnze() {
        respondeuMaoOnze = true;
    }

    // ------------------------------------------------ jogadas ------------------------------------

    public void jogarCarta(Carta carta, boolean escondida) {
        // Sends only on this player's own turn and for a card still in their hand; the card leaves
        // the hand only when the message is received. Hiding is forced off in the first round.
        if (isVezDe(getCadeiraMesaType()) && minhaMao().contains(carta) && enviarAcao()) {
            ProcessamentoEnvio.getInstancia().enviar(new JogarCartaForm(carta.toString(), escondida && !rodadas.isEmpty()));
        }
    }

    public void sinalizar(SinalTrucoType sinal) {
        // Spectators cannot send signals.
        if (isJogador()) {
            ProcessamentoEnvio.getInstancia().enviar(new SinalTrucoForm(sinal));
        }
    }

    @Override
    protected void distribuir() {
        // Deals 12 cards in four hands of three and, in paulista, the 13th as the vira, giving
        // text of the form hand1;hand2;hand3;hand4;vira, where mineiro sends "-" in place of the
        // vira.
        List<Carta> baralho = Carta.embaralhar(VALORES);
        StringBuilder cartas = new StringBuilder();
        for (int mao = 0; mao < 4; mao++) {
            cartas.append(Carta.escrever(baralho.subList(mao * 3, mao * 3 + 3))).append(';');
        }
        cartas.append(isMineiro() ? "-" : baralho.get(12).toString());
        ProcessamentoEnvio.getInstancia().enviar(new DistribuirCartasForm(cartas.toString()));
    }

    /**
     * Pede truco quando a decisão automática manda; senão joga a carta mais fraca que ganha a
     * rodada, ou a mais fraca de todas se o parceiro já ganha ou nenhuma ganha.
     */
    @Override
    protected void jogarAutomatico() {
        // The automatic truco call applies only when the logged-in player is automatic; after
        // calling it plays no card on this turn.
        if (JogadorSingleton.getInstancia().isAutomatico() && isPodeChamar() && getDecisaoChamadaAutomaticoTruco().isNovaChamada()) {
            new DialogoAutomaticoTruco().mandarMensagemChamada();
            getChamadaTruco().chamar();
            return;
        }
        List<Carta> mao = new ArrayList<>(minhaMao());
        if (mao.isEmpty()) {
            return;
        }
        // Sorted weakest first, so the first card that beats the opponents is the cheapest one
        // that wins.
        mao.sort(Comparator.comparingInt(this::forca));
        CadeiraMesaType parceiro = parceiro(getCadeiraMesaType());
        // Opponents are the seats outside the partner's pair, which is this player's own pair; -2
        // means no opponent card counts, either because none was played or because the cards on
        // the table belong to a closed round.
        int melhorOponente = cartasRodada.keySet().stream().filter(cadeira -> !rodadaFechada && dupla(cadeira) != dupla(parceiro))
                .mapToInt(this::forcaNaMesa).max().orElse(-2);
        int melhorParceiro = !rodadaFechada && cartasRodada.containsKey(parceiro) ? forcaNaMesa(parceiro) : -2;
        // Worked example: opponent shows a K (6) and the hand is 5 (1), A (7), 3 (9), so it plays
        // the A; if the partner showed the zap (13), it plays the 5; if nothing beats 6, it also
        // plays the 5.
        Carta carta = melhorParceiro > melhorOponente ? mao.get(0)
                : mao.stream().filter(candidata -> forca(candidata) > melhorOponente).findFirst().orElse(mao.get(0));
        jogarCarta(carta, false);
    }

    // ------------------------------------------------ recebimento --------------------------------

    @Override
    public void receber(ITransmissao transmissao) {
        // Seat of the sender, taken from the message header; turn checks and signal filtering use
        // it.
        CadeiraMesaType de = transmissao.getCadeiraMesaType();
        switch (transmissao.getEnvioSocketType()) {
            case CHAT_MESA -> receberChat((DialogoMesaForm) transmissao);
            case DISTRIBUIR_CARTAS -> receberDistribuicao(((DistribuirCartasForm) transmissao).getCartas(), de);
            case JOGAR_CARTA -> receberJogada(de, (JogarCartaForm) transmissao);
            case RESPOSTA_CHAMADA -> receberChamada(((RespostaChamadaForm) transmissao).getAcao(), ((RespostaChamadaForm) transmissao).getPosicao());
            case TIPO_CHAMADA -> receberResposta(((TipoChamadaForm) transmissao).getAcao(), ((TipoChamadaForm) transmissao).getCadeira());
            case ANDAMENTO -> receberAndamento(((AndamentoForm) transmissao).getAndamento());
            // Only records the value; nothing changes until a call is accepted.
            case ANDAMENTO_ANTERIOR -> andamentoAnterior = ((AndamentoAnteriorForm) transmissao).getAndamento();
            case RESPOSTA_MAO_ONZE -> receberMaoOnze(de, ((RespostaMaoOnzeForm) transmissao).isJogar());
            case SINAL -> {
                // Spectators ignore signals, and a player keeps only those sent by their own
                // partner.
                if (isJogador() && de == parceiro(getCadeiraMesaType())) {
                    SinalTrucoType sinal = ((SinalTrucoForm) transmissao).getSinal();
                    sinaisParceiro.add(sinal);
                    aviso = "Sinal do parceiro: " + sinal.name();
                }
            }
            // Any other type, such as COMPRAR_CARTA, leaves the table unchanged.
            default -> {
            }
        }
    }

    /**
     * Resets all per-hand state, so every client starts the hand the same way whatever happened in
     * the last one.
     */
    private void receberDistribuicao(String cartas, CadeiraMesaType de) {
        String[] partes = receberMaos(cartas, de);
        // The fifth part holds the vira; "-" means there is none, as in mineiro.
        vira = partes[4].equals("-") ? null : Carta.ler(partes[4]);
        cartasRodada.clear();
        escondidas.clear();
        rodadaFechada = false;
        rodadas.clear();
        chamada = null;
        cadeiraChamou = null;
        respostasMaoOnze.clear();
        respondeuMaoOnze = false;
        sinaisParceiro.clear();
        aviso = "";
        pontuacao.setPontos(valorInicial());
        inicioRodada = proxima(distribuidor);
        // Worked example: at 11 to 7, only pair 1 is at 11, so the table waits for its decision;
        // at 11 to 11 both flags are true, so the hand is played at once as mão de ferro and
        // nobody may call truco.
        boolean onze13 = pontosDupla(1) == PONTOS_PARTIDA - 1;
        boolean onze24 = pontosDupla(2) == PONTOS_PARTIDA - 1;
        maoOnze = onze13 || onze24;
        setAndamentoType(onze13 != onze24 ? AndamentoType.RESPONDER_MAO_ONZE : vez(inicioRodada));
    }

    private void receberJogada(CadeiraMesaType de, JogarCartaForm jogada) {
        Carta carta = Carta.ler(jogada.getCarta());
        // Plays out of turn, or of a card the sender does not hold, are ignored; remove also takes
        // the card out of the hand here.
        if (!isVezDe(de) || !maos.get(de).remove(carta)) {
            return;
        }
        // The first card of a new round clears the four cards of the round that has closed.
        if (rodadaFechada) {
            cartasRodada.clear();
            escondidas.clear();
            rodadaFechada = false;
        }
        cartasRodada.put(de, carta);
        // Repeats the sender's rule so that a card sent face down in the first round still lands
        // face up.
        if (jogada.isEscondida() && !rodadas.isEmpty()) {
            escondidas.add(de);
        }
        // With fewer than four cards on the table, the turn passes to the next seat.
        if (cartasRodada.size() < 4) {
            setAndamentoType(vez(proxima(de)));
            return;
        }
        int vencedora = vencedorRodada();
        rodadas.add(vencedora);
        rodadaFechada = true;
        int maior = cartasRodada.keySet().stream().mapToInt(this::forcaNaMesa).max().orElse(-1);
        // quem fez a maior carta começa a próxima rodada; no empate, quem começou esta
        while (vencedora != 0 && forcaNaMesa(inicioRodada) != maior) {
            inicioRodada = proxima(inicioRodada);
        }
        int mao = vencedorMao(rodadas);
        // 0 means the hand goes on with another round led by inicioRodada; a winning pair or -1
        // (three ties) closes it.
        if (mao == 0) {
            setAndamentoType(vez(inicioRodada));
        } else {
            fecharMao(mao);
        }
    }

    private void receberChamada(AcaoTrucoType acao, CadeiraMesaType posicao) {
        // Also used for raises, so every new call clears earlier answers and the local answered
        // flag.
        chamada = acao;
        cadeiraChamou = posicao;
        respostasChamada.clear();
        respondeuChamada = false;
        aviso = getApelido(posicao) + " pediu " + acao.name() + "!";
    }

    private void receberResposta(AcaoTrucoType acao, CadeiraMesaType cadeira) {
        // A notice for the caller's partner only, naming the seat to warn; it changes no table
        // state.
        if (acao == AcaoTrucoType.PARCEIRO) {
            if (cadeira == getCadeiraMesaType()) {
                aviso = "Seu parceiro pediu " + chamada + "!";
            }
            return;
        }
        // Ignores answers when there is no call, when the table is not waiting for answers, and
        // when the answer comes from the calling pair.
        if (chamada == null || getAndamentoType() != AndamentoType.RESPONDER_CHAMADA_ACAO || dupla(cadeira) == dupla(cadeiraChamou)) {
            return;
        }
        // A raise accepts the call it answers, so the hand takes that call's value; for example,
        // answering TRUCO with SEIS in paulista sets the hand to 3 and leaves SEIS pending for the
        // other pair.
        if (acao != AcaoTrucoType.ACEITO && acao != AcaoTrucoType.CORRE) {
            // aumento: aceita a chamada anterior e devolve a decisão à outra dupla
            pontuacao.setPontos(valor(chamada));
            receberChamada(acao, cadeira);
            setAndamentoType(AndamentoType.RESPONDER_CHAMADA_ACAO);
            return;
        }
        respostasChamada.put(cadeira, acao);
        // Decides only when both players of the answering pair have answered.
        if (!respostasChamada.keySet().containsAll(List.of(cadeira, parceiro(cadeira)))) {
            return;
        }
        // One ACEITO is enough: if one player runs and the partner accepts, the call stands.
        if (respostasChamada.containsValue(AcaoTrucoType.ACEITO)) {
            pontuacao.setPontos(valor(chamada));
            aviso = chamada.name() + " aceito! A mão vale " + pontuacao.getPontos() + ".";
            setAndamentoType(andamentoAnterior);
        } else {
            aviso = "Correram do " + chamada.name() + ".";
            // Both ran, so the calling pair takes the hand at its value from before this call.
            fecharMao(dupla(cadeiraChamou));
        }
    }

    private void receberAndamento(AndamentoType andamento) {
        if (andamento == AndamentoType.AGUARDAR_JOGADORES || andamento == AndamentoType.JOGADOR_SAIU_MESA) {
            maos.clear();
            cartasRodada.clear();
        }
        setAndamentoType(andamento);
    }

    private void receberMaoOnze(CadeiraMesaType de, boolean jogar) {
        // Answers that arrive outside the mão de onze decision are ignored.
        if (getAndamentoType() != AndamentoType.RESPONDER_MAO_ONZE) {
            return;
        }
        respostasMaoOnze.put(de, jogar);
        // Waits until both players of the sender's pair have answered.
        if (!respostasMaoOnze.keySet().containsAll(List.of(de, parceiro(de)))) {
            return;
        }
        if (respostasMaoOnze.containsValue(true)) {
            pontuacao.setPontos(3);
            aviso = "Mão de onze: a mão vale 3.";
            setAndamentoType(vez(inicioRodada));
        } else {
            pontuacao.setPontos(1);
            aviso = "Correram da mão de onze.";
            // Both ran, so the other pair gets 1 point; for example, if pair 1 is at 11 and runs,
            // pair 2 scores 1.
            fecharMao(dupla(de) == 1 ? 2 : 1);
        }
    }

    /**
     * A dupla leva os pontos da mão (nenhuma no empate geral); com doze acaba a partida, senão o
     * próximo jogador dá as cartas.
     */
    private void fecharMao(int dupla) {
        // vencedorMao can return -1 for three tied rounds, and then neither pair scores.
        if (dupla > 0) {
            if (dupla == 1) {
                pontuacao.setPontosDupla13(pontuacao.getPontosDupla13() + pontuacao.getPontos());
            } else {
                pontuacao.setPontosDupla24(pontuacao.getPontosDupla24() + pontuacao.getPontos());
            }
        }
        maos.clear();
        // Any tally of 12 or more ends the match; for example, 10 plus a 3-point hand gives 13.
        if (pontosDupla(1) >= PONTOS_PARTIDA || pontosDupla(2) >= PONTOS_PARTIDA) {
            setAndamentoType(AndamentoType.FINALIZAR_PARTIDA);
        } else {
            // The deal passes to the next seat and the table waits for the next deal; the hands
            // were already cleared above.
            distribuidor = proxima(distribuidor);
            setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        }
    }

    public int pontosDupla(int dupla) {
        // Any value other than 1 reads the tally of the pair in seats 2 and 4.
        return dupla == 1 ? pontuacao.getPontosDupla13() : pontuacao.getPontosDupla24();
    }

    @Override
    protected void reiniciarPartida() {
        // Resets the tallies, the hand value and the table; the other per-hand fields are reset at
        // the next deal.
        super.reiniciarPartida();
        pontuacao.setPontosDupla13(0);
        pontuacao.setPontosDupla24(0);
        pontuacao.setPontos(0);
        cartasRodada.clear();
        rodadas.clear();
        chamada = null;
        cadeiraChamou = null;
        vira = null;
    }

    @Override
    public String mensagemFimPartida() {
        // With equal tallies the message names pair 2 as the winner.
        int vencedora = pontosDupla(1) > pontosDupla(2) ? 1 : 2;
        String placar = Math.max(pontosDupla(1), pontosDupla(2)) + " a " + Math.min(pontosDupla(1), pontosDupla(2));
        // Spectators get the winning pair by seat numbers; players are told from their own pair's
        // point of view.
        if (!isJogador()) {
            return "Fim da partida!\nA dupla das cadeiras " + (vencedora == 1 ? "1 e 3" : "2 e 4") + " venceu por " + placar + ".";
        }
        return "Fim da partida!\n" + (vencedora == dupla(getCadeiraMesaType()) ? "Você e seu parceiro venceram" : "Seus oponentes venceram")
                + " por " + placar + ".";
    }
}
